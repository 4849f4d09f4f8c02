package app.style

import androidx.compose.material3.Typography
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import org.junit.Assert.assertEquals
import org.junit.Test

class PresetsTest {
    @Test
    fun keptPresetsAreMaterial3BaselineStyles() {
        val t = Typography()
        assertEquals(
            listOf(
                t.bodyLarge, t.bodyMedium, t.bodySmall, t.displayLarge, t.displayMedium, t.displaySmall,
                t.headlineLarge, t.headlineMedium, t.headlineSmall, t.labelLarge, t.labelMedium,
                t.labelSmall, t.titleLarge, t.titleMedium, t.titleSmall
            ),
            listOf(
                Presets.preset01, Presets.preset02, Presets.preset03, Presets.preset04, Presets.preset05,
                Presets.preset06, Presets.preset07, Presets.preset08, Presets.preset09, Presets.preset10,
                Presets.preset11, Presets.preset12, Presets.preset13, Presets.preset14, Presets.preset15
            )
        )
        // bodyLarge of the material3 baseline type scale: 16/24 sp, regular weight, 0.5 sp tracking.
        assertEquals(16.sp, Presets.preset01.fontSize)
        assertEquals(24.sp, Presets.preset01.lineHeight)
        assertEquals(0.5.sp, Presets.preset01.letterSpacing)
        assertEquals(FontWeight.Normal, Presets.preset01.fontWeight)
    }
}
