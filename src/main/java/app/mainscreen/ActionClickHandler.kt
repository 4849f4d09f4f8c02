package app.mainscreen

import androidx.compose.material3.SheetState
import android.view.View
import android.widget.Toast
import app.ui.WebAppController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sheet.ActionSheetController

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
                if (w1.d_2.a(webView.context, "android.permission.CAMERA") == 0) {
                    printHelperObj.mediaCaptureLauncher.a(if (actionType == 0) "image" else "video")
                } else {
                    printHelperObj.cameraPermissionLauncher.a("android.permission.CAMERA")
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

                if (w1.d_2.a(webView.context, "android.permission.RECORD_AUDIO") == 0) {
                    try {
                        printHelperObj.audioCaptureLauncher.a("audio")
                    } catch (e: Exception) {
                        printHelperObj.filePathCallback?.onReceiveValue(null)
                        Toast.makeText(
                            dataObject.context,
                            "No voice recorder application found on device.",
                            Toast.LENGTH_LONG
                        )
                            .show()
                    }
                } else {
                    printHelperObj.audioPermissionLauncher?.a("android.permission.RECORD_AUDIO")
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
