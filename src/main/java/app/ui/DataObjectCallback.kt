/*
 * Runs one of several callback bodies against a shared WebAppController, picked by an integer
 * fixed at construction, with one untyped argument cast to the type that branch expects. Some
 * branches publish the WebView or hand out cached container views detached from any old parent.
 * Others register a ConfigChangeObserver on the configuration-change stream, with hostActivity as
 * lifecycle owner, and return a RememberedEffect holding it. The rest react to configuration
 * changes, a numeric value, URLs, JSON messages, connectivity and refresh requests by coloring
 * system bars, injecting script, loading pages or navigating.
 */
package app.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.compose.runtime.DisposableEffectScope
import app.effects.RememberedEffect
import app.mainscreen.ConfigChangeObserver
import app.mainscreen.applySystemBarColors
import app.mainscreen.setSystemBarColors
import app.bridge.refreshBridge
import app.url.UrlChecker
import app.util.InAppPurchaseChecker
import app.web.WebViewNavigator
import com.evrodex.common_method_util.CommonMethodsUtil
import org.json.JSONObject

/**
 * Function1 that stands in for several closures over the same [WebAppController].
 * The [invoke] body is selected by [switchId].
 */
internal class DataObjectCallback(
    private val switchId: Int,
    private val controller: WebAppController
) : Function1<Any?, Any?> {

    /**
     * The expected type of arg depends on switchId, and a mismatched argument throws
     * ClassCastException.
     */
    override fun invoke(arg: Any?): Any? {
        // Because switchId never changes, each instance always runs the same branch. Results
        // differ by branch: Unit, a View, or a RememberedEffect.
        return when (switchId) {
            0 -> {
                val view = arg as WebView
                // Publishing through live data lets any observer of webViewLiveData receive the
                // view.
                controller.webViewLiveData.value = view
                Unit
            }

            1 -> {
                val it = arg as Configuration
                // A null disableEdgeToEdge counts as edge-to-edge on, because the test is "!=
                // true". Only on API 30+ with edge-to-edge on do colors go through
                // enableEdgeToEdge; otherwise the window colors are set directly with navigation
                // coloring on.
                if ((controller.getAppConfig().disableEdgeToEdge != true)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        setSystemBarsColorDefault(
                            navigationBarColor = CommonMethodsUtil.getNavigationBarColor(),
                            statusBarColor = CommonMethodsUtil.getStatusBarColor(),
                            controller.hostActivity
                        )
                    } else {
                        applyStatusAndNavBarColors(
                            controller.activity,
                            statusBarColor = CommonMethodsUtil.getStatusBarColor(),
                            navigationBarColor = CommonMethodsUtil.getNavigationBarColor(),
                            isEnableNavigationColor = true
                        )
                    }
                } else {
                    applyStatusAndNavBarColors(
                        controller.activity,
                        statusBarColor = CommonMethodsUtil.getStatusBarColor(),
                        navigationBarColor = CommonMethodsUtil.getNavigationBarColor(),
                        isEnableNavigationColor = true
                    )
                }
            }

            2 -> {
                // A View can have only one parent, so the root is removed from its current parent
                // first; adding it elsewhere while attached would throw IllegalStateException.
                val root = controller.rootView
                (root.parent as? ViewGroup)?.removeView(root)
                root
            }

            3 -> {
                val context = arg as Context
                // Created once and cached on controller. Later calls reuse the same container
                // after detaching it.
                val container = if (controller.frameContainer == null) {
                    FrameLayout(context).apply {
                        id = View.generateViewId()
                        layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        // Caching inside apply means the next call takes the else branch and
                        // reuses this same instance.
                        controller.frameContainer = this
                    }
                } else controller.frameContainer!!
                (container.parent as? ViewGroup)?.removeView(container)
                container
            }

            4 -> {
                val context = arg as Context
                // Same create-once-then-detach pattern as branch 3, but with a RelativeLayout
                // cached in topLayout.
                val container = if (controller.topLayout == null) {
                    RelativeLayout(context).apply {
                        id = View.generateViewId()
                        layoutParams = RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        controller.topLayout = this
                    }
                } else controller.topLayout!!
                (container.parent as? ViewGroup)?.removeView(container)
                container
            }

            5 -> {
                val observerHost = arg as DisposableEffectScope

                // If webSettingsHolder or its stream is null, nothing is observed, but a
                // RememberedEffect holding the unregistered observer is still returned.
                val configObserver = ConfigChangeObserver(0, controller)
                controller.webSettingsHolder?.configurationChanges?.observe(controller.hostActivity, configObserver)
                RememberedEffect(4, controller, configObserver)
            }

            6 -> {
                val observerHost = arg as DisposableEffectScope
                // Bar colors are applied right away, before the observer handles later changes.
                applySystemBarColors(controller)

                val configObserver = ConfigChangeObserver(1, controller)
                controller.webSettingsHolder?.configurationChanges?.observe(controller.hostActivity, configObserver)
                RememberedEffect(6, controller, configObserver)
            }

            7 -> {
                val it = arg as Configuration
                // The Configuration argument is unused; the layout update runs only while flagFive
                // is false.
                if (!controller.flagFive) {
                    controller.jsInterfaceHolder.updateLayout(false)
                }
                Unit
            }

            8 -> {
                val observerHost = arg as DisposableEffectScope

                // Both bars are forced to white before the observer is registered.
                setSystemBarColors(controller, "#ffffff", "#ffffff")

                val configObserver = ConfigChangeObserver(2, controller)
                controller.webSettingsHolder?.configurationChanges?.observe(controller.hostActivity, configObserver)
                RememberedEffect(11, controller, configObserver)
            }

            9 -> {
                val it = arg as Int?
                if (it == 100 && controller.getAppConfig().isMediaTrackingEnabled == true) {
                    controller.getWebView()
                        ?.evaluateJavascript("var mediaElement;mediaCheck();document.onclick = function(){    mediaCheck();};function mediaCheck(){    for(var i = 0; i < document.getElementsByTagName('video').length; i++){        let media = document.getElementsByTagName('video')[i];        media.onplay = function(){            mediaElement = media;        };        media.onpause = function(){            mediaElement = media;        };    }    for(var i = 0; i < document.getElementsByTagName('audio').length; i++){        let media = document.getElementsByTagName('audio')[i];        media.onplay = function(){            mediaElement = media;        };        media.onpause = function(){            mediaElement = media;        };    }}",
                            null
                        )
                }
                Unit
            }

            10 -> {
                val observerHost = arg as DisposableEffectScope
                // The bridge is refreshed before the observer is attached.
                controller.refreshBridge()

                val configObserver = ConfigChangeObserver(3, controller)
                controller.webSettingsHolder?.configurationChanges?.observe(controller.hostActivity, configObserver)

                RememberedEffect(12, controller, configObserver)
            }

            11 -> {
                val it = arg as String?

                if (it != null) {
                    // A null URL is ignored. Otherwise it is stored as appConfigUrl before
                    // loading, so the stored value and the load match.
                    controller.appConfigUrl = it
                    WebViewNavigator.loadUrl(controller, it)
                }
                Unit
            }

            12 -> {
                val it = arg as JSONObject?
                if (it != null) {
                    // Null messages are dropped, and nothing happens if no handler is set.
                    controller.jsonMessageHandler?.handle(it)
                }
                Unit
            }

            13 -> {
                val it = arg as String?
                if (controller.webChromeHelper.isConnected() && !controller.webChromeHelper.isRegistered) {
                    controller.webChromeHelper.register()
                }
                Unit
            }

            14 -> {
                val it = arg as String?
                if (controller.webChromeHelper.isConnected()) {
                    // A URL is loaded only if it is non-null, differs from the WebView's current
                    // URL and passes UrlChecker. For example, the same URL twice loads nothing the
                    // second time.
                    if (it != null && it != controller.getWebView()?.url) {
                        if (UrlChecker.isAllowedUrl(controller, it)) WebViewNavigator.loadUrl(controller, it)
                    }
                    if (InAppPurchaseChecker.isInAppPurchaseEnabled(controller)) {
                        // only requires inAppPurchaseUtil to be initialized
                        val null_check = controller.inAppPurchaseUtil
                    } else {
                        controller.navController?.navigate("mainScreen")
                    }
                } else {
                    // When offline, no URL is loaded and the no-internet screen is shown instead.
                    controller.navController?.navigate("noInternetScreen")

                }
                Unit
            }

            else -> {
                val it = arg as String?
                if (controller.jsInterfaceHolder.isRefreshing.value == false) {
                    controller.jsInterfaceHolder.isRefreshing.value = true
                    // A non-blank current URL is reloaded through WebViewNavigator.loadUrl. A null
                    // or blank URL, such as "", falls back to WebView.reload(), which does nothing
                    // if there is no WebView.
                    if (controller.getWebView()?.url != null && !(controller.getWebView()?.url?.isBlank()
                            ?: true)
                    ) {
                        WebViewNavigator.loadUrl(controller, controller.getWebView()?.url!!)
                    } else {
                        controller.getWebView()?.reload()
                    }
                }
                Unit
            }
        }
    }
}
