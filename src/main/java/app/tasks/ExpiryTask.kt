package app.tasks

import android.webkit.CookieManager
import app.ui.WebBridge

/** Gives the page's cookies an expiry [expirySeconds] from now ([kind] tells the merged callers apart). */
class ExpiryTask(val kind: Int, val expirySeconds: Long, val bridge: WebBridge) : Runnable {
    override fun run() {
        val url = bridge.controller.getWebView()?.url ?: return
        val manager = CookieManager.getInstance()
        manager.getCookie(url)?.split(";")?.map { it.trim() }?.filter { it.isNotEmpty() }?.forEach { cookie ->
            manager.setCookie(url, "$cookie; Max-Age=$expirySeconds")
        }
        manager.flush()
    }
}
