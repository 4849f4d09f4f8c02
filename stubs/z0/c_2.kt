// Stand-in name: z0.c_2 is the obfuscated compose ui-graphics Painter, held here for Java code.
package z0

import androidx.compose.ui.graphics.painter.Painter

class c_2(val painter: Painter)
