/*
 * Decides when to leave the splash screen, from the dismiss settings in the controller's app
 * config. It consumes the shared routePending flag so routing happens once, then either waits and
 * routes directly or hands routing to a progress observer.
 */
package app.mainscreen

import android.os.Handler
import android.os.Looper
import app.ui.WebAppController
import com.evrodex.common_method_util.CommonMethodsUtil
import kotlinx.coroutines.delay

class AutoAdvanceTask(val  controller: WebAppController) {

    suspend fun run() {
        // With no splash or dismiss settings the duration is 1 second, so delayMs is 1000; 3
        // seconds gives 3000.
        val durationSeconds = controller.getAppConfig().splashScreen?.dismissSettings?.durationSeconds?:1
        val delayMs = durationSeconds*1000

        // A visible live preview forces routePending on, so the preview always advances.
        if (CommonMethodsUtil.livePreviewActivityVisibleState) {
            routePending = true
        }

        when (controller.getAppConfig().splashScreen?.dismissSettings?.mode) {
            "FIXED_DURATION" -> {
                // The flag is cleared before waiting so another task sees it false. If it was
                // already false, nothing routes.
                if (routePending) {
                    routePending = false
                    delay(delayMs.toLong())
                } else {
                    return
                }
            }
            "JS_TRIGGER"-> {
                if (routePending) {
                    routePending = false
                    delay(delayMs.toLong())
                }
                else return
            }
            else->{
                // Any other mode waits for the loading progress while the page is still loading
                val progressThreshold = controller.getAppConfig().splashScreen?.dismissSettings?.progressThreshold?:70
                // While loading, this returns at once; routing is posted later, for example at
                // progress 75 against the default 70. When not loading, it waits and routes
                // whatever the flag.
                if (controller.webChromeHelper.isLoading()) {
                    if (routePending) {
                        controller.scriptRunner?.progressData?.observe(controller.hostActivity) { progress: Int ->
                            if (progress >= progressThreshold && routePending) {
                                routePending = false
                                Handler(Looper.getMainLooper()).postDelayed({ routeToStartScreen(controller) }, delayMs.toLong())
                            }
                        }
                    }
                    return
                } else {
                    delay(delayMs.toLong())
                }
            }
        }

        routeToStartScreen(controller)
    }
}
