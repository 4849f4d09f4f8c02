package app.bridge

import app.ui.WebAppController

/** Attaches or removes the native bridge again for the page now shown. */
fun WebAppController.refreshBridge() {
    WebAppController.updateNativeBridge(this, getWebView()?.url)
}
