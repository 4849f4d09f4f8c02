@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.mainscreen

import androidx.compose.material3.SheetState as d1_2

class ScreenLoadTask(val repository: d1_2) {

    suspend fun run() {
        // Suspends the caller until repository.show() completes.
        repository.show()
    }
}
