// Stand-in for material3's internal DefaultTextStyle (androidx.compose.material3.tokens): the style each
// type-scale style starts from. Taken at run time from the public Typography(): its bodyLarge with the
// five values the type scale sets (see TypeScaleTokens) cleared again.
package V

import androidx.compose.material3.Typography
import androidx.compose.ui.unit.TextUnit

object DefaultTextStyleKt {
    @JvmField val DefaultTextStyle = Typography().bodyLarge.copy(
        fontSize = TextUnit.Unspecified, fontWeight = null, fontFamily = null,
        letterSpacing = TextUnit.Unspecified, lineHeight = TextUnit.Unspecified
    )
}
