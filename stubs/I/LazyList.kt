// Stand-ins for compose foundation's internal LazyListIntervalContent (its intervals, a
// MutableIntervalList) and LazyListInterval (key and item content). Each interval is handed on to a
// real LazyListScope.items.
package I

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda

class LazyListIntervalContent(scope: LazyListScope) {
    @JvmField val intervals = MutableIntervalList(scope)
}

class MutableIntervalList(private val scope: LazyListScope) {
    fun addInterval(size: Int, value: LazyListInterval) = scope.items(size, value.key) { index ->
        value.item.invoke(this, index, currentComposer, 0)
    }
}

class LazyListInterval(val key: ((Int) -> Any)?, val item: ComposableLambda)
