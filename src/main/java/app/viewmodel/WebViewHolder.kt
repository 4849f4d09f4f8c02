package app.viewmodel

import androidx.lifecycle.MutableLiveData

/** Events of the controller's web views: page urls of popups, and navigation urls. */
class WebViewHolder {
    val pageEvents: MutableLiveData<String?> = MutableLiveData()
    val navigationEvents: MutableLiveData<String?>? = MutableLiveData()
}
