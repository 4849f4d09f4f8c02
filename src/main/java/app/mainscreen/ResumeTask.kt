@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.mainscreen

import app.ui.WebAppController
import androidx.compose.material3.SheetState as d1_2
import androidx.compose.runtime.MutableState as Y_2

class ResumeTask(val repository: d1_2,val dataObject: WebAppController,val owner: Y_2<Boolean>) {

    suspend fun run() {
        repository.hide()
        dataObject.webViewClient::class.java
        // repository.hide() always completes before the owner's state is set false.
        setStateValue(owner, false)
    }
}
