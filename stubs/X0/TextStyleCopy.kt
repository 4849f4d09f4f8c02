// Stand-in for compose-ui's synthetic TextStyle.copy$default (androidx.compose.ui.text.TextStyle), which
// Java cannot call (TextUnit is a value class; V.TypeScaleTokens hands the sizes over boxed). copy(...)
// hands the five values on to the real TextStyle.copy; the marker (null) and the mask (16645977: every
// other parameter left as in base) are the ones every call passes.
package X0

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

object TextStyleCopy {
    @JvmStatic
    fun copy(
        base: TextStyle, fontSize: Any, fontWeight: FontWeight?, fontFamily: FontFamily?,
        letterSpacing: Any, lineHeight: Any, marker: Any?, mask: Int
    ): TextStyle = base.copy(
        fontSize = fontSize as TextUnit, fontWeight = fontWeight, fontFamily = fontFamily,
        letterSpacing = letterSpacing as TextUnit, lineHeight = lineHeight as TextUnit
    )
}
