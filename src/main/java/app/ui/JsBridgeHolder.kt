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
    }
}

/** Helper urls: new windows on these load in the main web view instead of a window of their own. */
class ViewUpdater(val controller: WebAppController) {
    /** The site's own host: a window the site opens on its own pages loads in the main web view. */
    fun getHelperUrls(): List<String>? = android.net.Uri.parse(controller.appConfigUrl).host?.let { listOf(it) }

    fun loadInWebView(webView: android.webkit.WebView, url: String) {
        webView.loadUrl(url, controller.customHeadersMap ?: emptyMap())
    }
}
