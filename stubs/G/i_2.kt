// Stand-in name: G.i_2 is the obfuscated compose foundation-layout PaddingKt; k(modifier, dp) is Modifier.padding(dp).
package G

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp

object i_2 {
    @JvmStatic
    fun k(modifier: G_2, padding: Float): G_2 = G_2(modifier.modifier.padding(padding.dp))
}
