@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.mainscreen

import androidx.compose.material3.SheetState

class ScreenLoadTask(val sheetState: SheetState) {

    suspend fun run() {
        // Suspends the caller until sheetState.show() completes.
        sheetState.show()
    }
}
