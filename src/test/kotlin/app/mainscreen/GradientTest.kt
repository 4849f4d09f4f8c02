/*
 * Tests the parsing that turns a CSS linear-gradient colour string from the config into a Compose
 * Brush, and the helpers under it: stop placement, percent stops, colour parsing and direction
 * checks. A plain colour, or any colour stop that cannot be read, gives null instead of a brush.
 */
package app.mainscreen

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GradientTest {
    private val red = Color(0xFFFF0000)
    private val blue = Color(0xFF0000FF)

    @Test
    fun cssGradientConfigColourBecomesABrush() {
        // "to right" gives a horizontal gradient. Blue at 80% is followed by an extra stop at 1 in
        // the same blue, so the end is pinned.
        assertEquals(
            Brush.horizontalGradient(0f to red, 0.8f to blue, 1f to blue),
            parseGradientBrush("linear-gradient(to right, #ff0000, #0000ff 80%)")
        )
        // With no direction the gradient runs top to bottom, with stops only at 0 and 1.
        assertEquals(Brush.verticalGradient(0f to red, 1f to blue), parseGradientBrush("linear-gradient(#ff0000, #0000ff)"))
        assertNull(parseGradientBrush("#ff0000"))
        assertNull(parseGradientBrush("linear-gradient(to right, nocolour, #0000ff)"))
    }

    @Test
    fun stopsAreSpreadPinnedAndMadeNonDecreasing() {
        val c = Color.Black
        // The first missing position becomes 0 and the last becomes 1. The null between 0.5 and 1
        // is spread evenly, giving 0.75.
        assertEquals(listOf(0f, 0.5f, 0.75f, 1f), buildGradientStops(arrayListOf(c to null, c to 0.5f, c to null, c to null)).map { it.first })
        // 0.3 after 0.6 is raised to 0.6, so positions never go down.
        assertEquals(listOf(0f, 0.6f, 0.6f, 1f), buildGradientStops(arrayListOf(c to 0f, c to 0.6f, c to 0.3f, c to 1f)).map { it.first })
        // A lone stop at 0.2 gains ends at 0 and 1, giving three stops.
        assertEquals(listOf(0f, 0.2f, 1f), buildGradientStops(arrayListOf(c to 0.2f)).map { it.first })
        assertEquals(0.5f, parsePercentStop("50%"))
        // Eight hex digits are read as RRGGBBAA, so the trailing 80 becomes the alpha and leads
        // the ARGB value.
        assertEquals(Color(0x80FF0000), parseColorOrNull("#FF000080"))
        assertEquals(true, isValidGradientDirection("45deg", GradientType.LINEAR) && !isValidGradientDirection("#fff", GradientType.RADIAL))
    }
}
