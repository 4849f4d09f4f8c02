// Stand-in name: n0.i_2 is the obfuscated compose ui Modifier companion; l is the empty Modifier.
package n0

import G.G_2
import androidx.compose.ui.Modifier

object i_2 {
    @JvmField
    val l = G_2(Modifier)
}
