// Stand-in name: G.j0_2 is the obfuscated compose foundation-layout SizeKt: c is a fill-max-width
// modifier (its private FillWholeMaxWidth), f(modifier, dp) is Modifier.size(dp). Java can reach
// neither: the field is private and the real size is size-3ABfNKs (a Dp parameter).
package G

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object j0_2 {
    @JvmField
    val c: Modifier = Modifier.fillMaxWidth()

    @JvmStatic
    fun f(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)
}
