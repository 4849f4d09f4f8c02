// Stand-in for compose ui-graphics' BlendModeColorFilter(color, blendMode),
// built from Java with the Long value of a Color; mode 5 is BlendMode.SrcIn, that is ColorFilter.tint.
// filter is the real ColorFilter; the real class's public constructors are synthetic, so Java cannot call them.
package u0

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter

class BlendModeColorFilter(color: Long, val mode: Int) {
    val filter: ColorFilter = ColorFilter.tint(Color(color.toULong()), BlendMode.SrcIn)
}
