package app.ui

import android.webkit.JavascriptInterface
import app.actions.ShareTask
import app.model.CookieData
import app.tasks.ExpiryTask
import com.evrodex.MainActivity

class WebBridge(
    val dataObject: WebAppController,
) {
    @JvmField
    val activity: MainActivity = dataObject.contextActivity

    @JvmField
    val uiActivity: MainActivity = dataObject.activity

    @JvmField
    var printHelper: PrintHelper? = null

    @JavascriptInterface
    fun createWebPagePrint() {
        // JavascriptInterface calls arrive on a background thread, so the print job is posted to
        // the web view's thread.
        dataObject.webView!!.post(PrintJob(this, 0))
    }

    @JavascriptInterface
    fun onCookieUpdated(cookies: String?) {
        cookies ?: return
        if (dataObject.appConfig.cookieSettings?.cookieConfig == null) {
            return
        }
        // Decoding rejects a malformed cookie payload before anything is scheduled.
        Cb.c_2.d.a(
            cookies,
            CookieData.serializer(),
        )
        if (dataObject.appConfig.cookieSettings?.cookieExpiryDays != "DEFAULT") {
            // Any value other than "DEFAULT" must parse as an integer; otherwise toInt throws
            // NumberFormatException.
            val days = dataObject.appConfig.cookieSettings?.cookieExpiryDays?.toInt()
            if (days != null) {
                // Example: 7 days gives 604800 seconds.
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
