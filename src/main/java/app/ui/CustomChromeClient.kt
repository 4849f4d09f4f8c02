package app.ui

import android.os.Handler
import android.os.Looper
import android.webkit.WebChromeClient
import app.webview.UiCallbackLambda
import android.webkit.WebView
import app.viewmodel.WebViewHolder

/**
 * Posts on mainHandler always run on the main thread.
 */
class CustomChromeClient(val controller: WebAppController) : WebChromeClient() {

    var pageUrl: String? = null
    var customViews: List<Any?>? = null
    val mainHandler = Handler(Looper.getMainLooper())
    val pendingViews = ArrayList<Any?>()
    val pendingCallbacks = ArrayList<Any?>()
    val chooserHelper = DeviceInfoHelper()

    override fun onShowFileChooser(
        webView: android.webkit.WebView,
        filePathCallback: android.webkit.ValueCallback<Array<android.net.Uri>>,
        fileChooserParams: FileChooserParams?,
    ): Boolean {
        controller.fileChooser.open(filePathCallback, fileChooserParams)
        return true
    }

    /** A window the page opens is a web view stacked on top; its urls go to its own page events. */
    override fun onCreateWindow(view: android.webkit.WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: android.os.Message): Boolean {
        val container = controller.webViewContainer ?: return false
        val popup = controller.webViewFactory.create()
        // The window's own page events: it acts on its own urls only.
        val holder = WebViewHolder()
        popup.webViewClient = PopupWebViewClient(holder)
        container.addWebView(popup, false)
        holder.pageEvents.observe(controller.hostActivity) { UiCallbackLambda(controller, holder, popup, 2).invoke(it) }
        (resultMsg.obj as android.webkit.WebView.WebViewTransport).webView = popup
        resultMsg.sendToTarget()
        return true
    }

    /** The page's load progress goes to the splash, which may wait for a threshold of it. */
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        controller.scriptRunner?.progress?.publish(newProgress)
    }
}
