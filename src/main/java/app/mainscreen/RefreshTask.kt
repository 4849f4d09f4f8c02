package app.mainscreen

import app.ui.WebAppController
import T.d1_2
import W.Y_2

class RefreshTask(val repository: d1_2,val dataObject: WebAppController,val owner: Y_2) {

    suspend fun run() {
        repository.c()
        dataObject.webViewClient::class.java
        // Same order as ResumeTask: repository.c() first, then state false.
        setStateValue(owner, false)
    }
}
