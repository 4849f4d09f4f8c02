package app.web

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.host.ControllerHolder
import app.setup.UrlPolicy
import app.ui.ConfigChangeCallback
import app.ui.DataObjectThunk
import app.ui.WebAppController
import com.evrodex.MainActivity

/** The main web view's client: tracks the page url and load, and keeps the bridge in step with the url. */
class AppWebViewClient(val activity: MainActivity, val controller: WebAppController) : WebViewClient() {
    val permissionLauncher: ActivityResultLauncher<Intent> =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        controller.webChromeHelper.url = url
        controller.webChromeHelper.setLoading(true)
        WebAppController.updateNativeBridge(controller, url)
        controller.webViewHolder?.navigationEvents?.value = url
        // "AppInterfaceFunction" once the page is set up, again after resetState re-arms it.
        if (controller.applyBridgePending) {
            controller.applyBridgePending = false
            DataObjectThunk(6, controller).invoke()
        }
    }

    /** Links that the url policy sends outside open in another app; a upi: payment link remembers the page to come back to. */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        if (url.startsWith("upi:", ignoreCase = true)) activity.urlBeforeDeepLink = view.url
        if (!UrlPolicy.shouldOpenExternally(controller, url)) return false
        ConfigChangeCallback(ControllerHolder(controller), 0).invoke(url)
        return true
    }

    override fun onPageFinished(view: WebView, url: String?) {
        controller.webChromeHelper.setLoading(false)
        controller.isPageLoaded = true
        controller.jsInterfaceHolder.isRefreshing.value = false
        controller.jsInterfaceHolder.isLoading.value = false
    }

    fun showConfirmationDialog(
        title: String,
        message: String,
        confirmText: String,
        denyText: String,
        onConfirm: () -> Unit,
        onDeny: () -> Unit,
    ) {
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(confirmText) { _, _ -> onConfirm() }
            .setNegativeButton(denyText) { _, _ -> onDeny() }
            .show()
    }
}
