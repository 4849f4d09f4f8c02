// Stand-in for material3 TooltipBox's merged long-click action class (kind 14): shows the tooltip
// from the scope and reports the click handled.
package B

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class ShowTooltipAction(kind: Int, private val scope: CoroutineScope, private val state: TooltipState) : () -> Boolean {
    override fun invoke(): Boolean {
        scope.launch { state.show() }
        return true
    }
}
