// Stand-in name: G.j0_2 is the obfuscated compose foundation-layout SizeKt: c is a fill-max-width
// modifier (its private FillWholeMaxWidth), f(modifier, dp) is Modifier.size(dp).
package G

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object j0_2 {
    @JvmField
    val c = G_2(Modifier.fillMaxWidth())

    @JvmStatic
    fun f(modifier: G_2, size: Float): G_2 = G_2(modifier.modifier.size(size.dp))
}
