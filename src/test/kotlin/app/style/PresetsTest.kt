/*
 * Pins the fifteen Presets text styles to Material 3's default Typography in a single list
 * comparison, in the same order. It then spells out bodyLarge's size, line height, tracking and
 * weight, so a change in the Compose defaults shows up as a plain number.
 */
package app.style

import androidx.compose.material3.Typography
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import org.junit.Assert.assertEquals
import org.junit.Test

class PresetsTest {
    @Test
    fun keptPresetsAreMaterial3BaselineStyles() {
        // Typography() with no arguments holds the baseline styles the presets are compared
        // against.
        val t = Typography()
        assertEquals(
            listOf(
                t.bodyLarge, t.bodyMedium, t.bodySmall, t.displayLarge, t.displayMedium, t.displaySmall,
                t.headlineLarge, t.headlineMedium, t.headlineSmall, t.labelLarge, t.labelMedium,
                t.labelSmall, t.titleLarge, t.titleMedium, t.titleSmall
            ),
            listOf(
                Presets.bodyLarge, Presets.bodyMedium, Presets.bodySmall, Presets.displayLarge, Presets.displayMedium,
                Presets.displaySmall, Presets.headlineLarge, Presets.headlineMedium, Presets.headlineSmall, Presets.labelLarge,
                Presets.labelMedium, Presets.labelSmall, Presets.titleLarge, Presets.titleMedium, Presets.titleSmall
            )
        )
        // bodyLarge of the material3 baseline type scale: 16/24 sp, regular weight, 0.5 sp tracking.
        assertEquals(16.sp, Presets.bodyLarge.fontSize)
        assertEquals(24.sp, Presets.bodyLarge.lineHeight)
        assertEquals(0.5.sp, Presets.bodyLarge.letterSpacing)
        assertEquals(FontWeight.Normal, Presets.bodyLarge.fontWeight)
    }
}
