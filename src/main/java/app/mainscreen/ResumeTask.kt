@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.mainscreen

import app.ui.WebAppController
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

class ResumeTask(val sheetState: SheetState,val controller: WebAppController,val sheetShown: MutableState<Boolean>) {

    suspend fun run() {
        sheetState.hide()
        // sheetState.hide() always completes before the sheetShown state is set false.
        setStateValue(sheetShown, false)
    }
}
