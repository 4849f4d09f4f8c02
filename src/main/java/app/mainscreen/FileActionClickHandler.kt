/*
 * Runs when the sheet's Files option is tapped. It marks the sheet hidden and launches the
 * controller's file picker. It then hides the sheet in a coroutine while the sheet controller
 * completes at once.
 */
package app.mainscreen

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import app.ui.WebAppController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sheet.ActionSheetController

/** The sheet's "Files" option: opens the file picker for the types the page accepts, and closes the sheet. */
@OptIn(ExperimentalMaterial3Api::class)
internal class FileActionClickHandler(
    private val controller: WebAppController,
    private val coroutineScope: CoroutineScope,
    private val sheetController: ActionSheetController,
    private val hideSheetState: MutableState<Boolean>,
    private val videoOptionVisible: MutableState<Boolean>,
    private val imageOptionVisible: MutableState<Boolean>,
    private val sheetState: SheetState,
) : () -> Unit {
    override fun invoke() {
        sheetController.reset()
        hideSheetState.value = true
        controller.fileChooser.filePickerLauncher.launch(controller.fileChooser.pickerType)
        // The hide animation suspends, so it runs in the scope. As a result, complete() below runs
        // before the sheet has finished hiding.
        coroutineScope.launch {
            // hide() is skipped when the sheet is already gone, but hideBottomSheet still runs.
            if (sheetState.isVisible) {
                sheetState.hide()
            }
            controller.hideBottomSheet()
        }
        sheetController.complete()
    }
}
