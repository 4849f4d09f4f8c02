package app.mainscreen

import androidx.lifecycle.Lifecycle
import app.ui.WebAppController
import com.evrodex.MainActivity
import com.evrodex.common_method_util.CommonMethodsUtil

class MainScreenLauncher(val dataObject: WebAppController, val activity: MainActivity) {

    suspend fun run() {
        if (CommonMethodsUtil.livePreviewActivityVisibleState && !dataObject.coroutineScope.value) {
            dataObject.coroutineScope.value = true
        }
        // The result is cast to Boolean, so a non-Boolean value throws ClassCastException outside
        // the try.
        if (dataObject.coroutineScope.value as Boolean) {
            // With no savedBundle the startup tasks run; otherwise the screen stack goes straight
            // to mainScreen.
            if (dataObject.savedState == null) {
                try {
                    val isInRightLifecycleState = activity.lifecycle.currentState >= Lifecycle.State.STARTED

                    // Both lifecycle states run the same startup tasks
                    if (!isInRightLifecycleState) {
                        runStartupTasks(dataObject)
                    } else {
                        runStartupTasks(dataObject)
                    }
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
