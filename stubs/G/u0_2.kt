// Stand-in for a merged class of DisposableEffect onDispose results: kind 9 removes the main screen's
// navigation listener, kind 10 runtime-livedata's observeAsState observer.
package G

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.ui.WebAppController

@Suppress("UNCHECKED_CAST")
class u0_2(private val kind: Int, private val a: Any?, private val b: Any?) : DisposableEffectResult {
    override fun dispose() {
        if (kind == 9) (a as WebAppController).webViewHolder?.navigationEvents?.removeObserver(b as Observer<String?>)
        else (a as LiveData<Any?>).removeObserver(b as Observer<Any?>)
    }
}
