package app.setup

import android.annotation.SuppressLint
import android.webkit.WebView
import app.ui.CustomChromeClient
import app.ui.PrintSessionHost
import app.ui.WebAppController
import app.ui.WebBridge
import app.url.UrlChecker

object WebViewSetup {
    /** Settings, chrome client and JS interfaces of a controller's web view, which will show [url]. */
    @SuppressLint("SetJavaScriptEnabled")
    fun configure(webView: WebView, controller: WebAppController, url: String) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.setSupportMultipleWindows(true)
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        val chromeClient = controller.chromeClient ?: CustomChromeClient(controller).also { controller.chromeClient = it }
        webView.webChromeClient = chromeClient
        val bridge = controller.webBridge ?: WebBridge(controller).also { controller.webBridge = it }
        if (controller.appInterface == null) controller.appInterface = PrintSessionHost(controller)
        webView.addJavascriptInterface(bridge, "WebToNativeInterface")
        controller.lastUrl = url
    }
}

object UrlPolicy {
    /** Links to other schemes than the web's (mail, phone, app links) open outside the web view. */
    fun shouldOpenExternally(controller: WebAppController, url: String): Boolean = !UrlChecker.isAllowedUrl(controller, url)
}
