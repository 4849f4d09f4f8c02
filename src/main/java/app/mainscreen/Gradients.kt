package app.mainscreen

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * A config colour written as a CSS gradient ("linear-gradient(to right, #ff0000, #0000ff 80%)",
 * "radial-gradient(...)", "conic-gradient(...)") as a brush; null when the value is no gradient or a
 * stop's colour does not parse. A linear gradient runs to the bottom unless its direction says
 * right, left or top (or 90deg, 270deg, 0deg).
 */
internal fun parseGradientBrush(value: String): Brush? {
    val match = Regex("""^\s*(linear|radial|conic)-gradient\((.*)\)\s*$""", RegexOption.IGNORE_CASE).find(value) ?: return null
    val type = GradientType.valueOf(match.groupValues[1].uppercase())
    val parts = match.groupValues[2].split(",").map { it.trim() }
    val direction = parts.first().takeIf { isValidGradientDirection(it, type) }
    val stops = ArrayList<Pair<Color, Float?>>()
    for (part in if (direction != null) parts.drop(1) else parts) {
        val tokens = part.split(Regex("\\s+"))
        val color = parseColorOrNull(tokens[0]) ?: return null
        stops += color to tokens.getOrNull(1)?.let(::parsePercentStop)
    }
    val colorStops = buildGradientStops(stops).toTypedArray()
    if (colorStops.isEmpty()) return null
    return when (type) {
        GradientType.RADIAL -> Brush.radialGradient(*colorStops)
        GradientType.CONIC -> Brush.sweepGradient(*colorStops)
        GradientType.LINEAR -> when (direction?.lowercase()?.trim()) {
            "to right", "90deg" -> Brush.horizontalGradient(*colorStops)
            "to left", "270deg" -> Brush.horizontalGradient(*colorStops, startX = Float.POSITIVE_INFINITY, endX = 0f)
            "to top", "0deg" -> Brush.verticalGradient(*colorStops, startY = Float.POSITIVE_INFINITY, endY = 0f)
            else -> Brush.verticalGradient(*colorStops)
        }
    }
}
