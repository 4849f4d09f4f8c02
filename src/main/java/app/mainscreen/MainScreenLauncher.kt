package app.mainscreen

import app.ui.WebAppController
import com.evrodex.common_method_util.CommonMethodsUtil

class MainScreenLauncher(val controller: WebAppController) {

    suspend fun run() {
        if (CommonMethodsUtil.livePreviewActivityVisibleState && !controller.startupEnabled.value) {
            controller.startupEnabled.value = true
        }
        if (controller.startupEnabled.value) {
            // With no saved state the startup tasks run; otherwise the screen stack goes straight
            // to mainScreen.
            if (controller.savedState == null) {
                try {
                    runStartupTasks(controller)
                } catch (e: Exception) {
                    // Startup failures are printed and swallowed, so run() does not rethrow them.
                    e.printStackTrace()
                }
            } else {
                controller.navController?.navigate("mainScreen")
            }
        }
    }
}
