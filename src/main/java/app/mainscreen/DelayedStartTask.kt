/*
 * Routes to the start screen once, after delayMillis, if routePending is still set and live
 * preview is visible or splashScreen is the current route.
 */
package app.mainscreen

import app.ui.WebAppController
import com.evrodex.common_method_util.CommonMethodsUtil
import kotlinx.coroutines.delay

class DelayedStartTask(val delayMillis:Long,val controller: WebAppController ) {

    suspend fun run() {
        if (routePending) {
            delay(delayMillis)
            if (CommonMethodsUtil.livePreviewActivityVisibleState || controller.navController?.currentBackStackEntry?.destination?.route == "splashScreen") {
                // This is rechecked because another task may have consumed the flag during the
                // delay. The progress observers are then removed so they cannot route again.
                if (routePending) {
                    routePending = false
                    routeToStartScreen(controller)
                    controller.scriptRunner?.progressData?.removeObservers(controller.hostActivity)
                }
            }
        }
    }
}
