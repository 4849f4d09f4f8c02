// Stand-in for material3's internal DraggableAnchorsNode: z its anchored-draggable state, B its orientation.
package U

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.mutableStateOf

class O_2(@JvmField val z: AnchoredState, @JvmField val B: Orientation)

/** Anchored-draggable state: d its anchors, h its target value, f the current offset. */
class AnchoredState(private val anchors: Map<Any?, Float>, target: Any?, private val offset: Float) {
    @JvmField val h = mutableStateOf(target)
    fun d(): Anchors = Anchors(anchors)
    fun f(): Float = offset
}

/** d the position of a value's anchor (NaN without one). */
class Anchors(private val positions: Map<Any?, Float>) {
    fun d(value: Any?): Float = positions[value] ?: Float.NaN
}
