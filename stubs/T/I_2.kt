// Stand-in name: T.I_2 is the obfuscated material3 IconKt; b(...) is the compiled call of the
// composable Icon(painter, contentDescription, modifier, tint) with the tint as the Long value of a Color.
package T

import G.G_2
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import z0.c_2

object I_2 {
    @JvmStatic
    fun b(painter: c_2, contentDescription: String?, modifier: G_2, tint: Long, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { Icon(painter.painter, contentDescription, modifier.modifier, Color(tint.toULong())) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
