// Stand-in name: G.i_2 is the obfuscated compose foundation-layout PaddingKt; k(modifier, dp) is Modifier.padding(dp).
// The real one is padding-3ABfNKs (a Dp parameter), a name Java cannot call.
package G

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object i_2 {
    @JvmStatic
    fun k(modifier: Modifier, padding: Float): Modifier = modifier.padding(padding.dp)
}
