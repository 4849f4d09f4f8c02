// Stand-in name: a.a_2 is the obfuscated compose ui PainterResources_androidKt; K(id, changed, composer)
// is the compiled call of the composable painterResource(id).
package a

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.painterResource
import z0.c_2

object a_2 {
    @JvmStatic
    fun K(id: Int, changed: Int, composer: Composer): c_2 {
        val content: @Composable () -> c_2 = { c_2(painterResource(id)) }
        @Suppress("UNCHECKED_CAST")
        return (content as (Composer, Int) -> c_2)(composer, changed)
    }
}
