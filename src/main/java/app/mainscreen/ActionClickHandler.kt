/*
 * Acts as the click callback for one option in the action sheet, and chooses a capture path from
 * an integer code: 0 means image, 1 means video, and any other value means audio. Each path clears
 * the sheet controller and raises the hide flag. It then checks the needed runtime permission
 * against the WebView's context and either starts a capture launcher on the controller's file
 * chooser or asks for the permission. Afterwards it hides the sheet state and the controller's
 * bottom sheet in a coroutine, and signals completion to the sheet controller.
 */
package app.mainscreen

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.ui.WebAppController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sheet.ActionSheetController

/**
 * Because this is a data class, two handlers built from the same arguments compare equal by their
 * fields, so a rebuilt onClick counts as the same value.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal data class ActionClickHandler(
    private val actionType: Int,
    private val sheetController: ActionSheetController,
    private val controller: WebAppController,
    private val coroutineScope: CoroutineScope,
    private val hideSheetState: androidx.compose.runtime.MutableState<Boolean>,
    private val sheetState: SheetState,
) : () -> Unit {

    override fun invoke() {
        when (actionType) {
            0, 1 -> {
                sheetController.reset()
                hideSheetState.value = true
                // The !! throws if the controller holds no WebView. The view is used here only for
                // its context in the permission check.
                val webView: View = controller.getWebView()!!
                val fileChooser = controller.fileChooser
                if (ContextCompat.checkSelfPermission(webView.context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    // Both camera codes share one launcher: code 0 passes "image" and code 1
                    // passes "video".
                    fileChooser.mediaCaptureLauncher.launch(if (actionType == 0) "image" else "video")
                } else {
                    // Without the camera permission nothing is captured at this point; only the
                    // permission request is launched.
                    fileChooser.cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                }
                // hide() suspends while the sheet animates, so it runs in the scope, and the
                // isVisible check skips it when the sheet is already hidden.
                coroutineScope.launch {
                    if (sheetState.isVisible) {
                        sheetState.hide()
                    }
                    controller.hideBottomSheet()
                }
                sheetController.reset()
                sheetController.notifyChanged()
                sheetController.complete()
            }

            else -> {
                sheetController.reset()
                hideSheetState.value = true
                val webView = controller.getWebView()!!
                val fileChooser = controller.fileChooser

                if (ContextCompat.checkSelfPermission(webView.context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    try {
                        fileChooser.audioCaptureLauncher.launch("audio")
                    } catch (e: Exception) {
                        fileChooser.filePathCallback?.onReceiveValue(null)
                        Toast.makeText(
                            controller.activity,
                            "No voice recorder application found on device.",
                            Toast.LENGTH_LONG
                        )
                            .show()
                    }
                } else {
                    // The audio permission launcher may be null, and then the safe call launches
                    // nothing.
                    fileChooser.audioPermissionLauncher?.launch(Manifest.permission.RECORD_AUDIO)
                }

                coroutineScope.launch {
                    if (sheetState.isVisible) {
                        sheetState.hide()
                    }
                    controller.hideBottomSheet()
                }
                sheetController.reset()
                sheetController.completed.value = true
            }
        }
    }
}
