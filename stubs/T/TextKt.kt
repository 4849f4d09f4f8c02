// Stand-in for material3's TextKt; Text(...) is the compiled call of the
// composable Text(text, ..., color, ...), which source cannot write from a compiled lambda. Bit 2
// of the default mask clear means the color argument (the Long value of a Color) is given.
package T

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

object TextKt {
    @JvmStatic
    fun Text(
        text: String, modifier: Any?, color: Long, fontSize: Long, fontWeight: Any?, letterSpacing: Long,
        textDecoration: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        style: Any?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) {
        val content: @Composable () -> Unit = {
            if (default and 4 == 0) Text(text, color = Color(color.toULong())) else Text(text)
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
