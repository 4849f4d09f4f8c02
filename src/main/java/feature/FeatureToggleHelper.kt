package feature

import app.ui.WebAppController
import com.evrodex.MainActivity

/** Turns the config's feature toggle on or off. */
class FeatureToggleHelper(val activity: MainActivity, val controller: WebAppController) {
    var enabled = false

    fun enable() {
        enabled = true
    }

    fun disable() {
        enabled = false
    }
}
