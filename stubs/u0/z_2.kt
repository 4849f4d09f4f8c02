// Stand-in name: u0.z_2 is the obfuscated compose ui-graphics ColorKt; b(argb) is Color(argb), as the Long value of the value class.
package u0

import androidx.compose.ui.graphics.Color

object z_2 {
    @JvmStatic
    fun b(argb: Int): Long = Color(argb).value.toLong()
}
