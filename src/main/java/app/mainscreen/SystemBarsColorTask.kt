/*
 * Chooses status and navigation bar colors and applies them, with icon darkness, to the host
 * activity. Custom colors from CommonMethodsUtil apply only when useCustomBarColors is exactly
 * true; null or false gives defaultColor for both bars.
 */
package app.mainscreen

import app.ui.WebAppController
import com.evrodex.common_method_util.CommonMethodsUtil
import com.evrodex.core_resources.core_common_methods.setCoreSystemBarsColors

class SystemBarsColorTask(val controller: WebAppController, val defaultColor: String) {

    fun run() {
        val statusBarColor: String = if (controller.getAppConfig().useCustomBarColors == true) {
            CommonMethodsUtil.getStatusBarColor()
        } else {
            defaultColor
        }
        val navigationBarColor: String = if (controller.getAppConfig().useCustomBarColors == true) {
            CommonMethodsUtil.getNavigationBarColor()
        } else {
            defaultColor
        }
        // Dark icons are used only when useDarkIcons is true; null counts as false.
        setCoreSystemBarsColors(controller.hostActivity, statusBarColor, navigationBarColor, controller.getAppConfig().useDarkIcons == true)

    }
}
