/*
 * Observer of Configuration values that repaints both system bars with one color each time it
 * fires, ignoring the configuration itself. Kind 0 reads colorSource as a color string. Other
 * kinds read it as a PageTheme and use its color, falling back to "#FFFFFF" when that color is
 * null. A colorSource of the wrong type for the kind throws ClassCastException when the observer
 * fires.
 */
package app.mainscreen

import android.content.res.Configuration
import androidx.lifecycle.Observer
import app.config.PageTheme
import app.ui.WebAppController
import com.evrodex.core_resources.core_common_methods.setCoreSystemBarsColors

/**
 * Re-applies the system bar colors on configuration changes; [colorSource] is a color string for [kind] 0,
 * a [PageTheme] otherwise.
 */
class SystemBarsObserver(
    @JvmField val controller: WebAppController,
    @JvmField val colorSource: Any,
    @JvmField val kind: Int,
) : Observer<Configuration> {

    override fun onChanged(value: Configuration) {
        when (kind) {
            0 -> {
                val color = colorSource as String
                // Transparency is read again from the app config on each change, so a config
                // update between two changes takes effect on the next repaint.
                setCoreSystemBarsColors(
                    controller.hostActivity,
                    color,
                    color,
                    controller.getAppConfig().transparentSystemBars == true
                )
            }
            else -> {
                val theme = colorSource as PageTheme
                val hostActivity = controller.hostActivity
                val color = theme.color
                setCoreSystemBarsColors(
                    hostActivity,
                    color ?: "#FFFFFF",
                    color ?: "#FFFFFF",
                    controller.getAppConfig().transparentSystemBars == true
                )
            }
        }
    }
}
