package app.mainscreen

import app.ui.WebAppController
import com.evrodex.MainActivity
import com.evrodex.common_method_util.CommonMethodsUtil

class MainScreenLauncher(val dataObject: WebAppController, val activity: MainActivity) {

    suspend fun run() {
        if (CommonMethodsUtil.livePreviewActivityVisibleState && !dataObject.startupEnabled.value) {
            dataObject.startupEnabled.value = true
        }
        if (dataObject.startupEnabled.value) {
            // With no saved state the startup tasks run; otherwise the screen stack goes straight
            // to mainScreen.
            if (dataObject.savedState == null) {
                try {
                    runStartupTasks(dataObject)
                } catch (e: Exception) {
                    // Startup failures are printed and swallowed, so run() does not rethrow them.
                    e.printStackTrace()
                }
            } else {
                dataObject.navController?.navigate("mainScreen")
            }
        }
    }
}
