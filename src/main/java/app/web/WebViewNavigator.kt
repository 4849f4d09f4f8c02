package app.web

import app.ui.WebAppController

object WebViewNavigator {
    /** Loads [url] in the controller's web view with the custom request headers. */
    fun loadUrl(controller: WebAppController, url: String) {
        controller.getWebView()?.loadUrl(url, controller.customHeadersMap ?: emptyMap())
    }
}
