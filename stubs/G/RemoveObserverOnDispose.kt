// Stand-in for a merged class of DisposableEffect onDispose results: kind 9 removes the main screen's
// navigation listener, kind 10 runtime-livedata's observeAsState observer.
package G

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.ui.WebAppController

@Suppress("UNCHECKED_CAST")
class RemoveObserverOnDispose(private val kind: Int, private val source: Any?, private val observer: Any?) : DisposableEffectResult {
    override fun dispose() {
        if (kind == 9) (source as WebAppController).webViewHolder?.navigationEvents?.removeObserver(observer as Observer<String?>)
        else (source as LiveData<Any?>).removeObserver(observer as Observer<Any?>)
    }
}
