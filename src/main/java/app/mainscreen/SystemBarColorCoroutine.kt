/*
 * Colors the status and navigation bars once from the CommonMethodsUtil colors, then subscribes to
 * configuration changes so that a DataObjectCallback runs on each later change. Which coloring
 * helper runs depends on the transparentSystemBars setting and the API level.
 */
package app.mainscreen

import android.os.Build
import app.ui.DataObjectCallback
import app.ui.ObserverAdapter
import app.ui.applyStatusAndNavBarColors
import app.ui.setSystemBarsColorDefault
import app.ui.WebAppController
import com.evrodex.common_method_util.CommonMethodsUtil
import kotlinx.coroutines.CoroutineScope

class SystemBarColorCoroutine(
    @JvmField val controller: WebAppController,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // setSystemBarsColorDefault runs only on Android 11 (API 30) and above when
        // transparentSystemBars is not true, so a null setting counts as opaque.
        if (controller.getAppConfig().transparentSystemBars != true && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            setSystemBarsColorDefault(
                statusBarColor = CommonMethodsUtil.getStatusBarColor(),
                navigationBarColor = CommonMethodsUtil.getNavigationBarColor(),
                appCompat = controller.hostActivity
            )
        } else {
            applyStatusAndNavBarColors(
                controller.activity,
                statusBarColor = CommonMethodsUtil.getStatusBarColor(),
                navigationBarColor = CommonMethodsUtil.getNavigationBarColor(),
                isEnableNavigationColor = true
            )
        }
        // The observer is bound to hostActivity's lifecycle; with no webSettingsHolder or no
        // configurationChanges nothing is observed.
        controller.webSettingsHolder?.configurationChanges?.observe(
            controller.hostActivity,
            ObserverAdapter(
                DataObjectCallback(1, controller), 4)
        )

    }
}
