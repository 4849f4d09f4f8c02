/*
 * Runs as a one-argument function that ignores its input and paints both system bars with one
 * color string. Kind 0 calls setCoreSystemBarsColors, registers a SystemBarsObserver with the same
 * color so that configuration changes repaint the bars, and returns a RememberedEffect holding
 * that observer. Every other kind calls setSystemBarsColorDefault and returns Unit.
 */
package app.mainscreen

import app.effects.RememberedEffect
import app.ui.setSystemBarsColorDefault
import app.ui.WebAppController
import com.evrodex.core_resources.core_common_methods.setCoreSystemBarsColors

/**
 * Applies one color to both system bars; [kind] 0 also keeps it applied on configuration changes.
 */
class SystemBarsColorEffect(
    @JvmField val controller: WebAppController,
    @JvmField val color: String,
    @JvmField val kind: Int,
) : (Any?) -> Any {

    override fun invoke(input: Any?): Any {
        when (kind) {
            0 -> {
                val hostActivity = controller.hostActivity
                // Only an explicit true counts as transparent; false and null both give opaque
                // bars.
                val transparent = controller.getAppConfig().transparentSystemBars == true
                setCoreSystemBarsColors(hostActivity, color, color, transparent)

                val obs = SystemBarsObserver(controller, color, 0)

                controller.webSettingsHolder?.configurationChanges?.observe(controller.hostActivity, obs)
                return RememberedEffect(2, controller, obs)
            }
            else -> {
                setSystemBarsColorDefault(navigationBarColor = color, statusBarColor = color, appCompat = controller.hostActivity)
                return Unit
            }
        }
    }

}
