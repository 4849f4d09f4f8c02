/*
 * Runs one of several back-press actions as a no-argument function, chosen by kind. Kinds 0 to 2
 * pass the state's value to BackActionHandler.handleBack, kind 3 steps a WebView back or pops the
 * navigation stack, and kinds 4 and above close the activity, optionally only after a second
 * press. The shared MutableState holds a different type per kind, so it must hold a matching value
 * before the function runs. For confirmation exits the state is a Boolean flag: the first press
 * sets it, and a BackPressResetTask is posted to the main thread for 2000 ms later.
 */
package app.mainscreen

import androidx.compose.runtime.MutableState
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import android.widget.Toast
import app.ui.BackActionHandler
import app.ui.WebAppController

/**
 * Back press actions; [kind] selects which one this instance runs.
 */
class BackPressHandler(
    @JvmField val controller: WebAppController,
    @JvmField val state: MutableState<Any?>,
    @JvmField val kind: Int,
) : () -> Any {

    /**
     * Fixes kind at 3, the WebView back action.
     */
    constructor(state: MutableState<Any?>, controller: WebAppController) : this(controller, state, 3)

    override fun invoke(): Any {
        when (kind) {
            // The state value is cast, so any value other than a BackActionHandler or null throws
            // ClassCastException.
            0, 1, 2 -> BackActionHandler.handleBack(state.value as BackActionHandler?, controller)
            3 -> {
                // With a null WebView the press does nothing.
                val webView = state.value as WebView?
                if (webView != null) {
                    if (webView.canGoBack()) {
                        webView.goBack()
                    } else {
                        // Navigation leaves the screen only when the WebView has no history, and a
                        // null navController makes this step do nothing.
                        controller.navController?.popBackStack()
                    }
                }
                return Unit
            }
            4 -> {
                // Kind 4 passes 2 as the reset kind, and every other kind from 5 up passes 3.
                exitOrConfirm(2)
                return Unit
            }
            else -> {
                exitOrConfirm(3)
                return Unit
            }
        }
        return Unit
    }

    // With exit confirmation, the first press only shows a hint and a second press within 2 s closes the app
    private fun exitOrConfirm(resetKind: Int) {
        val config = controller.getAppConfig()
        val activity: Activity = controller.activity
        val exitSettings = config.exitSettings
        // Any other exit mode, including a null exitSettings, closes the app on the first press.
        if (exitSettings?.exitMode == "CONFIRMATION") {
            // state.value must already be a Boolean here; null or any other type throws on the
            // cast.
            if (state.value as Boolean) {
                activity.finishAndRemoveTask()
                activity.finish()
                // The app is closing: no hint and no reset on this press.
                return
            }
            state.value = true
            val toastContext = controller.activity
            val message = controller.getAppConfig().exitSettings?.exitMessage ?: "Press back again to exit"
            Toast.makeText(toastContext, message, Toast.LENGTH_SHORT).show()
            // The reset task gets the same state and the resetKind chosen by the caller.
            Handler(Looper.getMainLooper()).postDelayed(BackPressResetTask(state, resetKind), 2000L)
        } else {
            activity.finishAndRemoveTask()
            activity.finish()
        }
    }
}
