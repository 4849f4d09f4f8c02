// Stand-in for material3's internal DraggableAnchorsNode: its anchored-draggable state and its orientation.
package U

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf

class DraggableAnchorsNode(@JvmField val state: AnchoredDraggableState, @JvmField val orientation: Orientation)

/** Anchored-draggable state: its anchors, its target value and its current offset (requireOffset). */
class AnchoredDraggableState(private val positions: Map<Any?, Float>, target: Any?, private val offset: Float) {
    val targetValue by mutableStateOf(target)
    val anchors: DraggableAnchors get() = DraggableAnchors(positions)
    fun requireOffset(): Float = offset
}

/** positionOf: the position of a value's anchor (NaN without one). */
class DraggableAnchors(private val positions: Map<Any?, Float>) {
    fun positionOf(value: Any?): Float = positions[value] ?: Float.NaN
}
