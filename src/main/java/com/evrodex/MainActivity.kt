package com.evrodex

import android.content.ComponentCallbacks
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.display.ScreenConfigHandler
import app.host.ControllerHolder
import app.mainscreen.MainContent
import app.ui.ConfigChangeCallback
import app.purchase.InAppPurchaseUtil
import app.ui.JsEvalCallback
import app.ui.WebAppController
import app.ui.collectWhileStarted
import app.ui.upiReturnFallback
import app.web.WebViewNavigator
import com.evrodex.common_method_util.CommonMethodsUtil
import com.evrodex.core_resources.app_config.AppConfigObject
import kotlinx.coroutines.launch

/** The app: loads the config, builds the controller and shows its screens. */
class MainActivity : ComponentActivity() {
    lateinit var controller: WebAppController

    /** "uid:name" of the signed-in user, when a source sets one. */
    var stateFlow: MutableLiveData<String?>? = null

    /** The page url before an external payment app was opened, until the app is back. */
    var urlBeforeDeepLink: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A config stored by an over-the-air update replaces the one shipped in assets.
        val config = AppConfigObject.loadOtaUpdateConfig(this) ?: AppConfigObject.load(this)
        controller = WebAppController(this, this, config)
        if (controller.purchaseSettings.isEnabled()) controller.inAppPurchaseUtil = InAppPurchaseUtil(controller)
        controller.savedState = savedInstanceState
        CommonMethodsUtil.initMainScreen(controller)
        // Configuration changes reach the controller's screens through its holder.
        controller.mainHolder = ControllerHolder(controller, ScreenConfigHandler(object : ComponentCallbacks {
            override fun onConfigurationChanged(newConfig: Configuration) {
                controller.webSettingsHolder?.configurationChanges?.value = newConfig
            }

            @Deprecated("Deprecated in Java")
            override fun onLowMemory() {}
        }))
        if (config.launchAfterReboot == true) {
            controller.autoLaunchUtil = AppAutoLaunchUtil(controller).also { it.requestOverlayPermission() }
        }
        WebViewNavigator.loadUrl(controller, controller.appConfigUrl)
        lifecycleScope.launch { collectWhileStarted(this@MainActivity) }
        setContent { MainContent(controller) }
    }

    override fun onResume() {
        super.onResume()
        val urlBefore = urlBeforeDeepLink
        if (urlBefore != null) {
            urlBeforeDeepLink = null
            lifecycleScope.launch { upiReturnFallback(this, this@MainActivity, urlBefore) }
        }
        // A page may ask to be told when the app comes back to the front.
        controller.getWebView()?.evaluateJavascript(
            "typeof window.onAppResume === 'function'",
            JsEvalCallback(this, "window.onAppResume()")
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ConfigChangeCallback(controller.mainHolder!!, 1).invoke(newConfig)
    }
}
