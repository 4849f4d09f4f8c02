package app.mainscreen

import app.effects.RememberedEffect
import app.ui.setSystemBarsColorDefault
import app.ui.WebAppController
import com.evrodex.core_resources.core_common_methods.setCoreSystemBarsColors

/**
 * Applies one color to both system bars; [kind] 0 also keeps it applied on configuration changes.
 */
class SystemBarsColorEffect(
    @JvmField val appState: WebAppController,
    @JvmField val color: String,
    @JvmField val kind: Int,
) : (Any?) -> Any {

    override fun invoke(input: Any?): Any {
        when (kind) {
            // Applies the color now, then re-applies it on every configuration change until the
            // returned callback runs.
            0 -> {
                val hostActivity = appState.hostActivity
                // A null transparentSystemBars counts as false.
                val transparent = appState.getAppConfig().transparentSystemBars == true
                setCoreSystemBarsColors(hostActivity, color, color, transparent)

                val obs = SystemBarsObserver(appState, color, 0)

                // With no holder or configuration, nothing is observed, but a dispose callback is
                // still returned.
                appState.webSettingsHolder?.configurationChanges?.observe(appState.hostActivity, obs)
                return RememberedEffect(2, appState, obs)
            }
            else -> {
                // Applies once through the default helper, whatever the API level or transparency.
                setSystemBarsColorDefault(navigationBarColor = color, statusBarColor = color, appCompat = appState.hostActivity)
                return Unit
            }
        }
    }

}
