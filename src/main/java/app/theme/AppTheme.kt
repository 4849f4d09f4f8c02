package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import app.style.Presets

/** The Material theme, with the type scale of [Presets]. */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(typography = typography, content = content)
}

private val typography = Typography(
    bodyLarge = Presets.preset01, bodyMedium = Presets.preset02, bodySmall = Presets.preset03,
    displayLarge = Presets.preset04, displayMedium = Presets.preset05, displaySmall = Presets.preset06,
    headlineLarge = Presets.preset07, headlineMedium = Presets.preset08, headlineSmall = Presets.preset09,
    labelLarge = Presets.preset10, labelMedium = Presets.preset11, labelSmall = Presets.preset12,
    titleLarge = Presets.preset13, titleMedium = Presets.preset14, titleSmall = Presets.preset15,
)
