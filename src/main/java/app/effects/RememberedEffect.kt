package app.effects

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Observer
import app.ui.WebAppController

/** Disposes an effect of the main screen: removes its configuration observer ([kind] tells the effects apart). */
class RememberedEffect(val kind: Int, val controller: WebAppController, val observer: Any?) : DisposableEffectResult {
    @Suppress("UNCHECKED_CAST")
    override fun dispose() {
        if (observer is Observer<*>) {
            controller.webSettingsHolder?.configurationChanges?.removeObserver(observer as Observer<in android.content.res.Configuration>)
        }
    }
}
