/*
 * Wraps content in a MaterialTheme whose Typography takes each text role from the Presets style of
 * the same name.
 */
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

/**
 * As a top-level value, this Typography is built once and shared by every AppTheme call; all
 * fifteen roles are set.
 */
private val typography = Typography(
    bodyLarge = Presets.bodyLarge, bodyMedium = Presets.bodyMedium, bodySmall = Presets.bodySmall,
    displayLarge = Presets.displayLarge, displayMedium = Presets.displayMedium, displaySmall = Presets.displaySmall,
    headlineLarge = Presets.headlineLarge, headlineMedium = Presets.headlineMedium, headlineSmall = Presets.headlineSmall,
    labelLarge = Presets.labelLarge, labelMedium = Presets.labelMedium, labelSmall = Presets.labelSmall,
    titleLarge = Presets.titleLarge, titleMedium = Presets.titleMedium, titleSmall = Presets.titleSmall,
)
