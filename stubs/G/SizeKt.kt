// Stand-in for compose foundation-layout's SizeKt: FillWholeMaxWidth is its (private) fill-max-width
// modifier, size(modifier, dp) is Modifier.size(dp). Java can reach neither: the field is private and
// the real size is size-3ABfNKs (a Dp parameter).
package G

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SizeKt {
    @JvmField
    val FillWholeMaxWidth: Modifier = Modifier.fillMaxWidth()

    @JvmStatic
    fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)
}
