// Stand-in name: G.G_2 is compose foundation-layout's internal FillElement; here it holds any Modifier
// that the Java code passes on (a Modifier chain built by G.j0_2, G.i_2 and n0.i_2).
package G

import androidx.compose.ui.Modifier

class G_2(val modifier: Modifier)
