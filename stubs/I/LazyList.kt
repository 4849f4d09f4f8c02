// Stand-ins for compose foundation's internal LazyListIntervalContent (I.g_2: b its intervals) and
// LazyListInterval (I.f_2: key and item content). Each interval is handed on to a real
// LazyListScope.items.
package I

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda

class g_2(scope: LazyListScope) {
    @JvmField val b = Intervals(scope)
}

class Intervals(private val scope: LazyListScope) {
    fun a(size: Int, interval: f_2) = scope.items(size, interval.key) { index ->
        interval.item.invoke(this, index, currentComposer, 0)
    }
}

class f_2(val key: ((Int) -> Any)?, val item: ComposableLambda)
