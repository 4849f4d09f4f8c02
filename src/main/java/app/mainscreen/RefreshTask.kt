@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.mainscreen

import app.ui.WebAppController
import androidx.compose.material3.SheetState as d1_2
import androidx.compose.runtime.MutableState as Y_2

class RefreshTask(val repository: d1_2,val dataObject: WebAppController,val owner: Y_2<Boolean>) {

    suspend fun run() {
        repository.hide()
        dataObject.webViewClient::class.java
        // Same order as ResumeTask: repository.hide() first, then state false.
        setStateValue(owner, false)
    }
}
