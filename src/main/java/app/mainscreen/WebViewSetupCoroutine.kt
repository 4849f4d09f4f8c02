/*
 * Prepares the WebView found in the login root view and starts its first load. It publishes the
 * view through webViewState and adds the two JavaScript bridges only when the external login URL
 * counts as a site page. Next it configures settings, installs the custom web and chrome clients,
 * and sets loadingState to true. Finally it either hands the WebView to a pending new-window
 * message or loads the external login URL.
 */
package app.mainscreen

import app.ui.WebAppController
import android.content.Context
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import com.reelraffle.competitions.R
import webclient.ExternalWebViewClient

internal class WebViewSetupCoroutine(
    private val controller: WebAppController,
    private val loginRoot: androidx.compose.runtime.MutableState<View?>,
    private val webViewState: androidx.compose.runtime.MutableState<WebView?>,
    private val context: Context,
    private val loadedUrl: androidx.compose.runtime.MutableState<Any?>,
    private val loadingState: androidx.compose.runtime.MutableState<Boolean>,
) {

    suspend fun run() {
        // Both !! operators throw if the root view is unset or lacks this id, so run must come
        // after the layout holding the WebView is in place.
        val webView: WebView = loginRoot.value!!.findViewById<WebView>(R.id.exturls_webview)!!
        webViewState.value = webView
        // The native bridges serve the site's own pages only; the client keeps them so on each page.
        if (ExternalWebViewClient.isSitePage(controller, controller.externalLoginUrl.toString())) {
            webView.addJavascriptInterface(controller.webBridge!!, "WebToNativeInterface")
            webView.addJavascriptInterface(controller.appInterface!!, "AppInterfaceFunction")
        }

        with(webView) {
            settings.domStorageEnabled = true
            settings.javaScriptEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            // With multiple windows off, window.open does not ask the chrome client for a new
            // window, and the navigation stays in this WebView.
            settings.setSupportMultipleWindows(false)
            setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
            settings.userAgentString =
                "Mozilla/5.0 (Linux; Android 12) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/96.0.4664.92 Mobile Safari/537.36"

            webViewClient = ExternalWebViewClient(controller, this@WebViewSetupCoroutine.context, loadedUrl)
            webChromeClient = WebViewChromeClient(controller)

            // MIXED_CONTENT_NEVER_ALLOW blocks http subresources on an https page.
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        }

        loadingState.value = true

        // A pending new-window request gets this WebView; otherwise the URL is loaded directly
        val message = controller.pendingNewWindowMessage
        if (message != null) {
            // The waiting target expects the transport's webView to be filled in before
            // sendToTarget. Clearing the pending message afterwards keeps it from being sent a
            // second time.
            val transport = message.obj as? WebView.WebViewTransport
            if (transport != null) {
                transport.webView = webView

                message.sendToTarget()
                controller.pendingNewWindowMessage = null
            } else {
                webView.loadUrl(controller.externalLoginUrl.toString())
            }
        } else {
            webView.loadUrl(controller.externalLoginUrl.toString())
        }
    }

}
