/*
 * Hides the bottom sheet and waits for that to finish. Only then is sheetShown set false through
 * setStateValue, so the flag never reports hidden while the sheet is still showing.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.mainscreen

import app.ui.WebAppController
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

class RefreshTask(val sheetState: SheetState,val controller: WebAppController,val sheetShown: MutableState<Boolean>) {

    suspend fun run() {
        sheetState.hide()
        // Same order as ResumeTask: sheetState.hide() first, then state false.
        setStateValue(sheetShown, false)
    }
}
