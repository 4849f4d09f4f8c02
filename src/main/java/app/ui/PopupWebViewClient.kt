package app.ui

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient

/** A popup window's client: each url it starts is posted to the controller's page events. */
class PopupWebViewClient(val controller: WebAppController) : WebViewClient() {
    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        controller.webViewHolder?.pageEvents?.value = url
    }
}
