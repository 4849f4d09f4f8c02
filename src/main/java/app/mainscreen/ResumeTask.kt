package app.mainscreen

import app.ui.WebAppController
import T.d1_2
import W.Y_2

class ResumeTask(val repository: d1_2,val dataObject: WebAppController,val owner: Y_2) {

    suspend fun run() {
        repository.c()
        dataObject.webViewClient::class.java
        // repository.c() always completes before the owner's state is set false.
        setStateValue(owner, false)
    }
}
