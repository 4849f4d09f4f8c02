package app.ui

import android.content.Context
import android.webkit.JavascriptInterface
import com.evrodex.MainActivity

/** Helpers of the device and app details that request headers may carry. */
class DeviceInfoHelper {
    companion object {
        fun getDeviceInfo(context: Context): Map<String, Any?> {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            return mapOf(
                "language" to java.util.Locale.getDefault().language,
                "model" to android.os.Build.MODEL,
                "osVersion" to android.os.Build.VERSION.RELEASE,
                "appId" to context.packageName,
                "appVersion" to packageInfo.versionName,
            )
        }
    }
}

/** Decides whether the refresh layout's child can scroll up. */
interface CanChildScrollUpCallback

/** The child can scroll up while the controller's web view is scrolled down from its top. */
open class WebViewScrollCallback(val controller: WebAppController) : CanChildScrollUpCallback

/** The same callback as it is installed by the main screen. */
class ScrollUpCheck(controller: WebAppController, val kind: Int) : WebViewScrollCallback(controller)

/** The second print-capable JS interface, "AppInterfaceFunction". */
class PrintSessionHost(val controller: WebAppController) {
    @JvmField
    val activity: MainActivity = controller.hostActivity

    @JvmField
    val uiActivity: MainActivity = controller.activity

    @JvmField
    var printHelper: PrintHelper? = null

    @JavascriptInterface
    fun createWebPagePrint() {
        controller.getWebView()!!.post(HostCallback(this, 0))
    }
}
