package app.mainscreen

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.ui.WebAppController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sheet.ActionSheetController

@OptIn(ExperimentalMaterial3Api::class)
internal data class ActionClickHandler(
    private val actionType: Int,
    private val sheetController: ActionSheetController,
    private val dataObject: WebAppController,
    private val coroutineScope: CoroutineScope,
    private val hideSheetState: androidx.compose.runtime.MutableState<Boolean>,
    private val sheetState: SheetState,
) : () -> Unit {

    override fun invoke() {
        when (actionType) {
            0, 1 -> {
                sheetController.reset()
                hideSheetState.value = true
                val webView: View = dataObject.getWebView()!!
                val printHelperObj = dataObject.printHelper
                if (ContextCompat.checkSelfPermission(webView.context, "android.permission.CAMERA") == 0) {
                    printHelperObj.mediaCaptureLauncher.launch(if (actionType == 0) "image" else "video")
                } else {
                    printHelperObj.cameraPermissionLauncher.launch("android.permission.CAMERA")
                }
                coroutineScope.launch {
                    if (sheetState.isVisible) {
                        sheetState.hide()
                    }
                    dataObject.setBottomSheetVisible()
                }
                sheetController.reset()
                sheetController.notifyChanged()
                sheetController.complete()
            }

            else -> {
                sheetController.reset()
                hideSheetState.value = true
                val webView = dataObject.getWebView()!!
                val printHelperObj = dataObject.printHelper

                if (ContextCompat.checkSelfPermission(webView.context, "android.permission.RECORD_AUDIO") == 0) {
                    try {
                        printHelperObj.audioCaptureLauncher.launch("audio")
                    } catch (e: Exception) {
                        printHelperObj.filePathCallback?.onReceiveValue(null)
                        Toast.makeText(
                            dataObject.activity,
                            "No voice recorder application found on device.",
                            Toast.LENGTH_LONG
                        )
                            .show()
                    }
                } else {
                    printHelperObj.audioPermissionLauncher?.launch("android.permission.RECORD_AUDIO")
                }

                coroutineScope.launch {
                    if (sheetState.isVisible) {
                        sheetState.hide()
                    }
                    dataObject.setBottomSheetVisible()
                }
                sheetController.reset()
                sheetController.completed.value = true
            }
        }
    }
}
