package app.ui

import com.evrodex.MainActivity

/** Whether the "AppInterfaceFunction" interface is attached to the controller's web view. */
class JsBridgeHolder(val controller: WebAppController, val activity: MainActivity) {
    var attached = false
}

object JsBridge {
    /** Attaches "AppInterfaceFunction" once, when the config turns the JS bridge on. */
    fun attach(holder: JsBridgeHolder, controller: WebAppController) {
        if (!controller.hasJsBridge || holder.attached) return
        controller.getWebView()?.addJavascriptInterface(controller.appInterface!!, "AppInterfaceFunction")
        holder.attached = true
    }
}

/** Makes web views set up like the controller's first one, for windows the page opens. */
class WebViewFactory(val controller: WebAppController) {
    fun create(): android.webkit.WebView = android.webkit.WebView(controller.activity).also {
        app.setup.WebViewSetup.configure(it, controller, "")
        it.webViewClient = controller.webViewClient
    }
}

/** The file chooser of the page: the page's callback, and the capture and permission launchers. */
class FileChooserHelper(val controller: WebAppController) {
    var filePathCallback: android.webkit.ValueCallback<Array<android.net.Uri>>? = null
}

/** Helper urls that are loaded in the main web view instead of a new window. */
class ViewUpdater(val controller: WebAppController) {
    fun getHelperUrls(): List<String> = emptyList()

    fun loadInWebView(webView: android.webkit.WebView, url: String) = webView.loadUrl(url)
}
