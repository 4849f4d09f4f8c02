// Stand-ins for material3 ModalBottomSheet's merged lambda classes: SettleSheet the settle coroutine
// body (SheetState.settle is internal, so it settles by the velocity's direction through the public
// hide/show) and DismissWhenHidden its completion handler (dismisses when the sheet is no longer visible).
package T

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

@OptIn(ExperimentalMaterial3Api::class)
class SettleSheet(private val state: SheetState, private val velocity: Float, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = if (velocity > 0f) state.hide() else state.show()
}

@OptIn(ExperimentalMaterial3Api::class)
class DismissWhenHidden(private val state: SheetState, private val onDismissRequest: () -> Unit, kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (!state.isVisible) onDismissRequest()
    }
}
