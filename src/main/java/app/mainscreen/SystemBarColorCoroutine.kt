package app.mainscreen

import android.os.Build
import app.ui.ConfigurationAction
import app.ui.ObserverAdapter
import app.ui.SystemBarsHelper
import app.ui.WebAppController
import com.evrodex.common_method_util.CommonMethodsUtil
import nb.w_2

class SystemBarColorCoroutine(
    @JvmField val appState: WebAppController,
) : suspend (w_2) -> Unit {

    override suspend fun invoke(scope: w_2) {
        // A null config counts as non-transparent. Opaque bars on API 30+ use the default helper;
        // otherwise the overlay path is used.
        if (appState.getAppConfig()?.transparentSystemBars != true && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            SystemBarsHelper.setSystemBarsColorDefault(
                statusColor = CommonMethodsUtil.statusBarColor,
                navigationColor = CommonMethodsUtil.navigationBarColor,
                activity = appState.hostActivity
            )
        } else {
            SystemBarsHelper.applyStatusAndNavBarColors(
                appState.activity,
                statusColor = CommonMethodsUtil.statusBarColor,
                navigationColor = CommonMethodsUtil.navigationBarColor,
                overlay = true
            )
        }
        // A new observer is added, owned by hostActivity, on each run; with no holder or
        // configuration, none is added.
        appState.configurationHolder?.configuration?.observe(
            appState.hostActivity,
            ObserverAdapter(
                ConfigurationAction(appState, 1), 4)
        )

    }
}
