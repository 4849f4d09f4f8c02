package webclient

import android.content.Context
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState
import app.ui.WebAppController
import app.util.InAppPurchaseChecker

/**
 * The login screen's client: records each loaded page in [loadedUrl]; when the login comes back
 * to the site (a page of the site's own host that is not on the login list), the main web view
 * loads it and the login screen closes. Only the site's pages get the native bridges: they are
 * added or removed before each page the login page moves to loads.
 */
class ExternalWebViewClient(
    val controller: WebAppController,
    val context: Context,
    val loadedUrl: MutableState<Any?>,
) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String?) {
        loadedUrl.value = url
    }

    override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
        url ?: return
        val loginUrls = controller.getAppConfig().externalLogin?.urls.orEmpty().mapNotNull { it.url }
        val options = controller.getAppConfig().urlMatchOptions
        if (!isSitePage(controller, url)) return
        if (loginUrls.any { InAppPurchaseChecker.matchesUrl(it, url, options) }) return
        controller.viewUpdater.loadInWebView(controller.getWebView()!!, url)
        controller.navController?.popBackStack()
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        if (!request.isForMainFrame) return false
        if (isSitePage(controller, request.url.toString())) {
            view.addJavascriptInterface(controller.webBridge!!, "WebToNativeInterface")
            view.addJavascriptInterface(controller.appInterface!!, "AppInterfaceFunction")
        } else {
            view.removeJavascriptInterface("WebToNativeInterface")
            view.removeJavascriptInterface("AppInterfaceFunction")
        }
        return false
    }

    companion object {
        /** Whether [url] is a page of the site's own host. */
        fun isSitePage(controller: WebAppController, url: String): Boolean =
            app.browser.UrlMatcher.matches(url, controller.viewUpdater.getHelperUrls(), controller.getAppConfig().urlMatchOptions) == true
    }
}
