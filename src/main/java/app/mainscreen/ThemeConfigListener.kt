/*
 * Bundles several callbacks into one function object, selected by kind, that share the controller
 * and one MutableState whose value type depends on the kind. Kind 0 delivers a pending intent
 * result and stores false, kind 1 wraps the state in a RememberedEffect, kind 2 paints the bars
 * from an AppConfig in the state, kind 3 paints the status bar from a color string in the state,
 * and kind 4 stores whether the screen is in landscape and paints the bars from the bar theme.
 */
package app.mainscreen

import androidx.compose.runtime.MutableState
import android.app.Activity
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import app.config.AppConfig
import app.config.PurchaseOptions
import app.effects.RememberedEffect
import app.ui.applyStatusAndNavBarColors
import app.ui.setNavigationBarAppearance
import app.ui.setStatusBarAppearance
import app.ui.setSystemBarsColorDefault
import app.ui.WebAppController

/**
 * Callbacks sharing the app state and one Compose state; [kind] selects which one this instance runs.
 */
class ThemeConfigListener(
    @JvmField val controller: WebAppController,
    @JvmField val state: MutableState<Any?>,
    @JvmField val kind: Int,
) : (Any?) -> Any {

    override fun invoke(input: Any?): Any {
        when (kind) {
            0 -> {
                // Deliver a pending intent result once, then clear it
                val handler = controller.intentResultHandler
                // With no handler or no pending intent, only the state reset below happens.
                if (handler != null) {
                    val pendingIntent = handler.pendingIntent
                    if (pendingIntent != null) {
                        handler.deliverResult(handler.parseResult(pendingIntent))
                        // Clearing the intent after delivery keeps a later call from delivering
                        // the same result twice.
                        controller.intentResultHandler?.pendingIntent = null
                    }
                }
                // Every call of this kind sets the state to false, whether or not a result was
                // delivered.
                state.value = false
                return Unit
            }
            1 -> return RememberedEffect(3, controller, state)
            2 -> {
                val config = controller.getAppConfig()
                // Only an explicit true counts as transparent.
                val transparent = config?.transparentSystemBars == true
                // Android 11 (API 30) and above with opaque bars uses setSystemBarsColorDefault,
                // while older versions or transparent bars use applyStatusAndNavBarColors; in both
                // paths the state must hold an AppConfig, and a missing bar color falls back to
                // "#FFFFFF".
                if (!transparent && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    setSystemBarsColorDefault(
                        statusBarColor = (state.value as AppConfig).statusBarColor ?: "#FFFFFF",
                        navigationBarColor = (state.value as AppConfig).navigationBarColor ?: "#FFFFFF",
                        appCompat = controller.hostActivity,
                    )
                } else {
                    applyStatusAndNavBarColors(
                        controller.activity,
                        statusBarColor = (state.value as AppConfig).statusBarColor ?: "#FFFFFF",
                        navigationBarColor = (state.value as AppConfig).navigationBarColor ?: "#FFFFFF",
                        isEnableNavigationColor = true,
                    )
                }
                return Unit
            }
            3 -> {
                val config = controller.getAppConfig()
                val transparent = config?.transparentSystemBars == true
                if (!transparent && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // Calling toString() on a null String? gives the text "null", so a null state
                    // reaches the helper as that string rather than as null.
                    setSystemBarsColorDefault(
                        statusBarColor = (state.value as String?).toString(),
                        appCompat = controller.hostActivity,
                    )
                } else {
                    // Only the status bar is colored here: the navigation bar color is null and
                    // navigation coloring is turned off.
                    applyStatusAndNavBarColors(
                        controller.activity,
                        statusBarColor = (state.value as String?).toString(),
                        navigationBarColor = null,
                        isEnableNavigationColor = false,
                    )
                }
                return Unit
            }
            4 -> {
                // input must be a Configuration; the state becomes true only for landscape, and
                // false for portrait or an undefined orientation.
                state.value = (input as Configuration).orientation == Configuration.ORIENTATION_LANDSCAPE
                val activity: Activity = controller.activity
                // A null barTheme, style or color throws NullPointerException at the !!, and a
                // string that Color.parseColor can't read throws IllegalArgumentException.
                activity.window.statusBarColor =
                    Color.parseColor(controller.getAppConfig().barTheme?.style?.color!!)
                activity.window.navigationBarColor =
                    Color.parseColor(controller.getAppConfig().barTheme?.style?.color!!)
                setStatusBarAppearance(activity, controller.getAppConfig().barTheme?.style?.color!!)
                setNavigationBarAppearance(activity, controller.getAppConfig().barTheme?.style?.color!!)
                return Unit
            }
            else -> {
                if (controller.purchaseSettings.isEnabled()) {
                    val purchaseUtil = controller.inAppPurchaseUtil
                    val options = state.value as PurchaseOptions?
                    val firstProduct = options?.products?.firstOrNull()
                }
                return Unit
            }
        }
    }

}
