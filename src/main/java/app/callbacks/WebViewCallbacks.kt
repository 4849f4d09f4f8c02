package app.callbacks

import app.ui.WebAppController

/** Hands the controller's web view client to its web view. */
class WebViewCallbacks(val controller: WebAppController) {
    init {
        controller.getWebView()?.webViewClient = controller.webViewClient
    }
}
