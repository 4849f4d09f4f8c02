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
    lateinit var dataObject: WebAppController

    /** "uid:name" of the signed-in user, when a source sets one. */
    var stateFlow: MutableLiveData<String?>? = null

    /** The page url before an external payment app was opened, until the app is back. */
    var urlBeforeDeepLink: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A config stored by an over-the-air update replaces the one shipped in assets.
        val config = AppConfigObject.loadOtaUpdateConfig(this) ?: AppConfigObject.load(this)
        dataObject = WebAppController(this, this, config)
        if (dataObject.purchaseSettings.isEnabled()) dataObject.inAppPurchaseUtil = InAppPurchaseUtil(dataObject)
        dataObject.savedState = savedInstanceState
        CommonMethodsUtil.initMainScreen(dataObject)
        // Configuration changes reach the controller's screens through its holder.
        dataObject.mainHolder = ControllerHolder(dataObject, ScreenConfigHandler(object : ComponentCallbacks {
            override fun onConfigurationChanged(newConfig: Configuration) {
                dataObject.webSettingsHolder?.configurationChanges?.value = newConfig
            }

            @Deprecated("Deprecated in Java")
            override fun onLowMemory() {}
        }))
        if (config.launchAfterReboot == true) {
            dataObject.autoLaunchUtil = AppAutoLaunchUtil(dataObject).also { it.requestOverlayPermission() }
        }
        WebViewNavigator.loadUrl(dataObject, dataObject.appConfigUrl)
        lifecycleScope.launch { collectWhileStarted(this@MainActivity) }
        setContent { MainContent(dataObject) }
    }

    override fun onResume() {
        super.onResume()
        val urlBefore = urlBeforeDeepLink
        if (urlBefore != null) {
            urlBeforeDeepLink = null
            lifecycleScope.launch { upiReturnFallback(this, this@MainActivity, urlBefore) }
        }
        // A page may ask to be told when the app comes back to the front.
        dataObject.getWebView()?.evaluateJavascript(
            "typeof window.onAppResume === 'function'",
            JsEvalCallback(this, "window.onAppResume()")
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ConfigChangeCallback(dataObject.mainHolder!!, 1).invoke(newConfig)
    }
}
