package app.mainscreen

import android.content.res.Configuration
import androidx.lifecycle.Observer
import app.bridge.refreshBridge
import app.ui.WebAppController
import androidx.compose.runtime.MutableState

// Reacts to a configuration change in one of several ways, chosen by [kind].
internal class ConfigChangeObserver(private val kind: Int, private val observed: Any?) : Observer<Any?> {

    /**
     * Kinds 0-3 cast observed to WebAppController and the new value to Configuration; other kinds
     * expect a MutableState. A mismatch throws ClassCastException.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
                0 -> {
                    observed as WebAppController
                    value as Configuration
                    // Default bar colors are applied only when no custom bar colors are set.
                    if (!observed.jsInterfaceHolder.hasCustomBarColors.value) {
                        setSystemBarColors(observed, null, null)
                    }
                }
                1 -> {
                    observed as WebAppController
                    value as Configuration
                    applySystemBarColors(observed)

                }
                2 -> {
                    observed as WebAppController
                    value as Configuration
                    setSystemBarColors(observed, "#ffffff", "#ffffff")
                }
                3 -> {
                    observed as WebAppController
                    value as Configuration
                    observed.refreshBridge()
                }
                else -> {
                    @Suppress("UNCHECKED_CAST")
                    observed as MutableState<Any?>
                    // Any other kind just copies the new value into the state.
                    observed.value = value
                }
            }
    }

}
