// Stand-in name: B.C_2 is the obfuscated compose foundation ImageKt; b(...) is the compiled call of
// the composable Image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter).
// Default mask 56 leaves alignment, contentScale and alpha at their defaults.
package B

import G.G_2
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import u0.k_2
import z0.c_2

object C_2 {
    @JvmStatic
    fun b(
        painter: c_2, contentDescription: String?, modifier: G_2, alignment: Any?, contentScale: Any?,
        alpha: Float, colorFilter: k_2?, composer: Composer, changed: Int, default: Int,
    ) {
        val content: @Composable () -> Unit = {
            Image(painter.painter, contentDescription, modifier.modifier, colorFilter = colorFilter?.filter)
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
