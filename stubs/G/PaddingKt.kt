// Stand-in for compose foundation-layout's PaddingKt; padding(modifier, dp) is Modifier.padding(dp).
// The real one is padding-3ABfNKs (a Dp parameter), a name Java cannot call.
package G

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object PaddingKt {
    @JvmStatic
    fun padding(modifier: Modifier, padding: Float): Modifier = modifier.padding(padding.dp)
}
