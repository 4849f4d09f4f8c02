// Stand-ins for compose foundation gestures internals that the code reaches: ContentInViewNode (its
// scrolling logic and reverseDirection flag), ScrollingLogic and its nested scroll scope, the
// bring-into-view UpdatableAnimationState (dropped), and the snap fling's pieces SnapFling (scroll by a
// delta), Deltas (the "about zero" test) and StopPredicate (its stop predicate). Scrolling hands on to a
// real ScrollableState.
package C

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.ui.geometry.Offset
import kotlin.math.abs

/** ScrollingLogic: its scrollable state; toOffset and toFloat convert to and from an Offset, reverseIfNeeded reverses it if needed, performScroll scrolls. */
class ScrollingLogic(@JvmField val scrollableState: ScrollableState, private val orientation: Orientation, private val reverseDirection: Boolean) {
    fun toOffset(delta: Float): Offset = if (orientation == Orientation.Vertical) Offset(0f, delta) else Offset(delta, 0f)
    fun toFloat(offset: Offset): Float = if (orientation == Orientation.Vertical) offset.y else offset.x
    fun reverseIfNeeded(offset: Offset): Offset = if (reverseDirection) -offset else offset
    fun performScroll(state: ScrollableState, offset: Offset, source: Int): Offset = toOffset(state.dispatchRawDelta(toFloat(offset)))
}

class ContentInViewNode(@JvmField val scrollingLogic: ScrollingLogic, @JvmField val reverseDirection: Boolean)

class NestedScrollScope(@JvmField val scrollingLogic: ScrollingLogic) : ScrollScope {
    override fun scrollBy(pixels: Float): Float =
        scrollingLogic.toFloat(scrollingLogic.performScroll(scrollingLogic.scrollableState, scrollingLogic.toOffset(pixels), 1))
}

class UpdatableAnimationState

class SnapFling {
    fun scrollBy(scope: ScrollScope, delta: Float): Float = scope.scrollBy(delta)
}

object Deltas {
    @JvmStatic
    fun isAboutZero(value: Float): Boolean = abs(value) < 0.5f
}

class StopPredicate(stop: (Float) -> Boolean) : (Float) -> Boolean by stop
