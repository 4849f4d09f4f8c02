/*
 * Exposes methods to the page's JavaScript and passes their work to the UI thread or the web
 * view's queue, because these calls arrive off the main thread. The printHelper field is shared
 * with PrintJob and PrintAdapterWrapper and carries the saved media size between jobs.
 */
package app.ui

import android.webkit.JavascriptInterface
import app.actions.ShareTask
import app.model.CookieData
import app.tasks.ExpiryTask
import kotlinx.serialization.json.Json
import com.evrodex.MainActivity

class WebBridge(
    val controller: WebAppController,
) {
    @JvmField
    val activity: MainActivity = controller.hostActivity

    @JvmField
    val uiActivity: MainActivity = controller.activity

    @JvmField
    var printHelper: PrintHelper? = null

    @JavascriptInterface
    fun createWebPagePrint() {
        controller.getWebView()!!.post(PrintJob(this, 0))
    }

    @JavascriptInterface
    fun onCookieUpdated(cookies: String?) {
        // Nothing is scheduled when the payload is null or no cookie config exists.
        cookies ?: return
        if (controller.getAppConfig().cookieSettings?.cookieConfig == null) {
            return
        }
        // Decoding rejects a malformed cookie payload before anything is scheduled.
        Json.decodeFromString(
            CookieData.serializer(),
            cookies,
        )
        // Example: a setting of "30" gives 30 × 86400 = 2,592,000 seconds, while "DEFAULT"
        // schedules nothing.
        if (controller.getAppConfig().cookieSettings?.cookieExpiryDays != "DEFAULT") {
            val days = controller.getAppConfig().cookieSettings?.cookieExpiryDays?.toInt()
            if (days != null) {
                val expirySeconds = days * 24 * 60 * 60L
                uiActivity.runOnUiThread(
                    ExpiryTask(1, expirySeconds, this),
                )
            }
        }
    }

    @JavascriptInterface
    fun share(message: String?) {
        uiActivity.runOnUiThread(ShareTask(6, message, this))
    }
}
