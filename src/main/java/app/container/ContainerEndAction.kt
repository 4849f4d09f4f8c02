package app.container

import android.webkit.WebView
import com.evrodex.web_view.CustomWebViewContainer

/** Runs at the end of a container animation; kind 1 removes and destroys the web view that left. */
class ContainerEndAction(
    private val container: CustomWebViewContainer,
    private val webView: WebView,
    private val kind: Int,
) : Runnable {
    override fun run() {
        if (kind == 1) container.removeWebView(webView, true)
    }
}
