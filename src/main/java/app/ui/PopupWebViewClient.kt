package app.ui

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import app.viewmodel.WebViewHolder

/** A popup window's client: each url it starts is posted to the window's page events. */
class PopupWebViewClient(val holder: WebViewHolder) : WebViewClient() {
    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        holder.pageEvents.value = url
    }
}
