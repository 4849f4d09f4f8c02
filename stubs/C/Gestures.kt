// Stand-ins for compose foundation gestures internals that the code reaches under obfuscated names:
// C.k_2 ContentInViewNode (its scrolling logic A and direction flag B), C.b1_2 ScrollingLogic's
// ScrollScope (scrolling logic a), C.K1_2 the bring-into-view animation state (dropped), and the
// snap fling's pieces C.p0_2 (scroll by a delta), C.q0_2 (the "about zero" test), C.k0_2 (its stop
// predicate), C.n_2 the fling behaviour (foundation's DefaultFlingBehavior, internal to Kotlin;
// the lambda drops it). Scrolling hands on to a real ScrollableState.
package C

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.ui.geometry.Offset
import kotlin.math.abs

/** ScrollingLogic: k the scrollable state; h, g convert to and from an Offset, e reverses it if needed, c scrolls. */
class ScrollingLogic(@JvmField val k: ScrollableState, private val orientation: Orientation, private val reverse: Boolean) {
    fun h(delta: Float): Offset = if (orientation == Orientation.Vertical) Offset(0f, delta) else Offset(delta, 0f)
    fun g(offset: Offset): Float = if (orientation == Orientation.Vertical) offset.y else offset.x
    fun e(offset: Offset): Offset = if (reverse) -offset else offset
    fun c(state: ScrollableState, offset: Offset, source: Int): Offset = h(state.dispatchRawDelta(g(offset)))
}

class k_2(@JvmField val A: ScrollingLogic, @JvmField val B: Boolean)

class b1_2(@JvmField val a: ScrollingLogic) : ScrollScope {
    override fun scrollBy(pixels: Float): Float = a.g(a.c(a.k, a.h(pixels), 1))
}

class K1_2

class p0_2 {
    fun e(scope: ScrollScope, delta: Float): Float = scope.scrollBy(delta)
}

object q0_2 {
    @JvmStatic
    fun a(value: Float): Boolean = abs(value) < 0.5f
}

class k0_2(stop: (Float) -> Boolean) : (Float) -> Boolean by stop

typealias n_2 = androidx.compose.foundation.gestures.FlingBehavior
