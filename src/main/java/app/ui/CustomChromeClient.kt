package app.ui

import android.os.Handler
import android.os.Looper
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Posts on mainHandler always run on the main thread.
 */
class CustomChromeClient(val dataObject: WebAppController) : WebChromeClient() {

    var pageUrl: String? = null
    var customViews: List<Any?>? = null
    val mainHandler = Handler(Looper.getMainLooper())
    val pendingViews = ArrayList<Any?>()
    val pendingCallbacks = ArrayList<Any?>()
    val chooserHelper = DeviceInfoHelper()

    /** The page's load progress goes to the splash, which may wait for a threshold of it. */
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        dataObject.scriptRunner?.lifecycleComponent?.l(newProgress)
    }
}
