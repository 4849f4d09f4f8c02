/*
 * Pairs window bounds with a display density as a value, equal and hashed on both fields.
 */
package window.metrics

import android.graphics.Rect
import window.bounds.WindowBounds

class WindowMetrics(val bounds: WindowBounds, val density: Float) {
    /**
     * Wraps the Rect so both constructors fill the same bounds field.
     */
    constructor(rect: Rect, density: Float) : this(WindowBounds(rect), density)

    fun toRect() = Rect(bounds.left, bounds.top, bounds.right, bounds.bottom)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match, so a subclass instance never equals a WindowMetrics.
        if (javaClass != other?.javaClass) return false
        other as WindowMetrics
        if (bounds != other.bounds) return false
        return density == other.density
    }

    override fun hashCode(): Int {
        var result = bounds.hashCode()
        result = 31 * result + density.hashCode()
        return result
    }

    override fun toString(): String = "WindowMetrics(_bounds=$bounds, density=$density)"
}
