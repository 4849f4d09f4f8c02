/*
 * Shows the file chooser's bottom sheet while the controller's bottomSheetVisible flag is true.
 * Its sheet state, coroutine scope, action-sheet controller and hide flag go to ActionSheetContent
 * along with the chooser's image, video and audio option flags.
 */
package app.mainscreen

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.ui.WebAppController
import sheet.ActionSheetController

/**
 * The upload sheet, shown while the page's file chooser is open. Dismissed without choosing an
 * option, it answers the page with nothing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun UploadSheet(controller: WebAppController) {
    // Because this return comes before the remember calls, their state is dropped while the sheet
    // is hidden, so each reopening starts with hideSheetState false.
    if (!controller.bottomSheetVisible.value) return
    val chooser = controller.fileChooser
    val sheetState = rememberModalBottomSheetState()
    val coroutineScope = rememberCoroutineScope()
    val sheetController = remember { ActionSheetController() }
    // While this is true, dismissing the sheet leaves the page's callback unanswered;
    // ActionSheetContent receives it.
    val hideSheetState = remember { mutableStateOf(false) }
    ModalBottomSheet(
        onDismissRequest = {
            if (!hideSheetState.value) chooser.deliver(null)
            controller.hideBottomSheet()
        },
        sheetState = sheetState,
    ) {
        ActionSheetContent(
            chooser.imageOption, sheetController, controller, coroutineScope, sheetState,
            hideSheetState, chooser.videoOption, chooser.audioOption,
        )
    }
}
