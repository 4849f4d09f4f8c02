/*
 * Drives AnimationLambda and UiCallbackLambda bodies with real Compose, lifecycle and navigation
 * library objects, without running a composition. Animations run under runBlocking with a fake
 * frame clock, so a linear tween advances by fixed steps per frame and the tests can check the
 * exact values reached. The other tests call a lambda once, or a few times, and assert on the
 * scroll position, placements, sheet and tooltip state, observers and saved state left afterwards.
 * Several tests share one lifecycle owner, so later checks depend on the state that earlier lines
 * set.
 */
package app.webview

import androidx.compose.animation.core.*
import androidx.compose.foundation.*
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.*
import androidx.compose.ui.semantics.*
import androidx.compose.ui.unit.*
import androidx.lifecycle.*
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.navigation.*
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.*
import org.junit.Assert.*
import com.evrodex.AppStart
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@OptIn(ExperimentalMaterial3Api::class)
class LibraryLambdasTest {
    @After
    fun settle() = AppStart.settle()

    /**
     * Each frame is reported 16 ms after the previous one, starting at 16 ms, with no real
     * waiting.
     */
    private val clock = object : MonotonicFrameClock {
        var time = 0L
        override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R = onFrame(16_000_000L + time).also { time += 16_000_000L }
    }

    /**
     * The clock becomes the runBlocking context's MonotonicFrameClock, and frame receives the
     * AnimationScope on every frame; a 0 to 100 linear tween over 160 ms therefore moves about 10
     * per 16 ms frame.
     */
    private fun animate(to: Float, frame: (Any?) -> Any?) = runBlocking(clock) {
        AnimationState(0f).animateTo(to, tween(160, easing = LinearEasing)) { frame(this) }
    }

    private fun logic(state: ScrollState) = C.ScrollingLogic(state, Orientation.Vertical, false)

    @Test
    fun frameBlocksScrollClampAndStop() {
        // AnimationLambda 0, UiCallbackLambda 1 and else
        val state = ScrollState(0)
        val prev = Ref.FloatRef()
        // The predicate becomes true once a frame value reaches 50, which ends the run with prev
        // between 50 and 60.
        animate(100f, AnimationLambda(prev, C.SnapFling(), C.NestedScrollScope(logic(state)), C.StopPredicate { it >= 50f }, 0))
        assertTrue(prev.element in 50f..60f)
        // The scroll position equals the last recorded value with its fraction dropped, so every
        // frame's delta was applied to the ScrollState.
        assertEquals(prev.element.toInt(), state.value)
        val last = Ref.FloatRef()
        animate(100f, UiCallbackLambda(last, C.NestedScrollScope(logic(ScrollState(0))), Ref.FloatRef(), null))
        // When scrolling is not limited, the last recorded value is the tween's target of 100.
        assertEquals(100f, last.element)
        val cut = Ref.FloatRef()
        animate(-100f, UiCallbackLambda(cut, C.NestedScrollScope(logic(ScrollState(0))), Ref.FloatRef(), null))
        // A ScrollState at 0 cannot move below 0, and the recorded value stays at the first step
        // of -10 instead of going on to -100.
        assertEquals(-10f, cut.element)
        // The bounds cap the animatable at 50 even though the tween aims for 100.
        val animatable = z.AnimatableInternals(Animatable(0f).apply { updateBounds(0f, 50f) })
        val animState = z.AnimationState(0f)
        val stopped = Ref.BooleanRef()
        animate(100f, UiCallbackLambda(animatable, animState, stopped, 12))
        assertTrue(stopped.element)
        assertEquals(50f, animatable.internalState.value)
        // Once the bound is hit, stopped is set and both the animatable and the animation state
        // hold the clamped 50.
        assertEquals(50f, animState.value)
    }

    @Test
    fun prefetchNavigationAndInfiniteTransition() {
        // AnimationLambda 1, 4, 5
        val sums = ArrayList<Any?>()
        val count = Ref.IntRef()
        val premeasured = AnimationLambda(sums, count, listOf(1), 0, J.LazyListMeasureResult(Orientation.Vertical))
        // With vertical orientation the two placeables' heights, 20 + 40, give the 60 recorded on
        // each call; the counter still ends at 1 after two calls.
        repeat(2) { premeasured(K.LazyLayoutPrefetchResultScope(K.Placeables(listOf(IntSize(10, 20), IntSize(30, 40))))) }
        assertEquals(listOf(60, 60, 1), sums + count.element)
        val navigated = Ref.BooleanRef()
        val backStack = NavControllerImpl()
        val entry = NavBackStackEntry(NavDestination("d"))
        AnimationLambda(navigated, backStack, entry.destination, android.os.Bundle(), 4).invoke(entry)
        assertTrue(navigated.element)
        // The entry appears exactly once on the back stack after the single call.
        assertEquals(listOf(entry), backStack.backStack.toList())
        val animation = z.TransitionAnimationState(TargetBasedAnimation(tween(100, easing = LinearEasing), Float.VectorConverter, 0f, 100f))
        val transition = z.InfiniteTransition(animation)
        val frame = AnimationLambda(mutableStateOf(null), transition, Ref.FloatRef(), GlobalScope)
        frame(0L)
        // The first frame, at 0 ns, sets the start time; 50 ms into a 100 ms linear 0 to 100
        // tween, the value is 50.
        frame(50_000_000L)
        assertEquals(50f, animation.value, 0.01f)
        assertTrue(transition.isRunning)
        frame(200_000_000L)
        assertEquals(100f, animation.value)
        // At 200 ms the tween is past its 100 ms length, so the value stays at 100 and the
        // transition stops running.
        assertFalse(transition.isRunning)
    }

    @Test
    fun scrollIntoViewAndAnchoredPlacement() {
        // UiCallbackLambda 0, 5, 3, 4
        val state = ScrollState(0)
        val job = Job()
        val bring = UiCallbackLambda(C.ContentInViewNode(logic(state), true), null, job, C.NestedScrollScope(logic(state)))
        bring(10f)
        assertEquals(10, state.value)
        bring(-50f)
        // Scrolling by +10 moves the state to 10, while a request of -50 cancels the given job.
        assertTrue(job.isCancelled)
        val placed = mutableListOf<IntOffset>()
        // Records each position passed to placeAt, so the test can compare the placements in
        // order.
        val placeable = object : Placeable() {
            override fun get(alignmentLine: AlignmentLine) = 0
            override fun placeAt(position: IntOffset, zIndex: Float, layerBlock: (GraphicsLayerScope.() -> Unit)?) { placed += position }
        }
        val scope = object : Placeable.PlacementScope() {
            override val parentWidth = 100
            override val parentLayoutDirection = LayoutDirection.Ltr
        }
        fun measure(lookahead: Boolean) = object : MeasureScope {
            override val density = 1f
            override val fontScale = 1f
            override val layoutDirection = LayoutDirection.Ltr
            override val isLookingAhead = lookahead
        }
        val anchors = U.AnchoredDraggableState(mapOf("open" to 30f), "open", 12.4f)
        UiCallbackLambda(measure(false), U.DraggableAnchorsNode(anchors, Orientation.Horizontal), placeable, 5).invoke(L0.PlacementScope(scope))
        UiCallbackLambda(measure(true), U.DraggableAnchorsNode(anchors, Orientation.Vertical), placeable, 5).invoke(L0.PlacementScope(scope))
        // The horizontal pass without lookahead places at x 12, from 12.4 with the fraction
        // dropped; the vertical lookahead pass places at y 30, the "open" anchor's value.
        assertEquals(listOf(IntOffset(12, 0), IntOffset(0, 30)), placed)
        val sheet = SheetState(true, Density(1f), SheetValue.Expanded, { true }, false)
        var dismissed = false
        runBlocking { UiCallbackLambda(this, sheet, { dismissed = true }, 3).invoke(100f) }
        // The call must both run the dismiss callback and hide the sheet, which starts expanded
        // and visible.
        assertTrue(dismissed && !sheet.isVisible)
        val tip = TooltipState(false, true, MutatorMutex())
        val semantics = SemanticsConfiguration()
        // Unconfined runs the coroutine that the long-click action launches inside the call
        // itself, so the tooltip is already visible when the assertion runs.
        val tipScope = CoroutineScope(Dispatchers.Unconfined)
        UiCallbackLambda("Info", tipScope, tip, 4).invoke(semantics)
        val longClick = semantics[SemanticsActions.OnLongClick]
        assertTrue(longClick.label == "Info" && longClick.action!!() && tip.isVisible)
        // Cancels the tooltip scope so no coroutine outlives the test.
        tipScope.cancel()
    }

    @Test
    fun disposableEffectBodies() {
        // createUnsafe skips the main-thread checks on lifecycle changes.
        val owner = object : LifecycleOwner { override val lifecycle = LifecycleRegistry.createUnsafe(this) }
        val registry = owner.lifecycle
        // UiCallbackLambda 6, 8, 10, 11
        val calls = mutableListOf<String>()
        val effect = { s: Any? -> calls += "resume"; (s as LifecycleResumePauseEffectScope).onPauseOrDispose { calls += "pause" } }
        val resumeEffect = UiCallbackLambda(owner, LifecycleResumePauseEffectScope(registry), effect, 6).invoke(null) as DisposableEffectResult
        registry.currentState = Lifecycle.State.RESUMED
        resumeEffect.dispose()
        // The resume runs when the lifecycle reaches RESUMED, and the pause registered in the
        // effect runs on dispose.
        assertEquals(listOf("resume", "pause"), calls)
        assertEquals(0, registry.observerCount)
        val data = MutableLiveData<Any?>("x")
        val state = mutableStateOf<Any?>(null)
        val observing = UiCallbackLambda(data, owner, state, 8).invoke(null) as DisposableEffectResult
        // LiveData delivers only to observers whose owner is at least STARTED, and the owner is
        // still RESUMED from the earlier step.
        data.value = "y"
        assertEquals("y", state.value)
        observing.dispose()
        assertFalse(data.hasObservers())
        val holder = k0.SaveableStateHolderImpl().apply { savedStates["key"] = emptyMap() }
        val saveable = SaveableStateRegistry(null) { true }.apply { registerProvider("n") { 5 } }
        val provider = UiCallbackLambda(holder, "key", saveable, 10)
        val saving = provider(null) as DisposableEffectResult
        assertFalse("key" in holder.savedStates)
        // While the first provider is still registered, a second call with the same key throws
        // IllegalArgumentException.
        assertTrue(runCatching { provider(null) }.exceptionOrNull() is IllegalArgumentException)
        saving.dispose()
        // On dispose, the registry's values are written back under the key, with each provider's
        // result wrapped in a list.
        assertEquals(mapOf("n" to listOf(5)), holder.savedStates["key"])
        val entries = mutableStateListOf<Any?>()
        val dialog = NavBackStackEntry(NavDestination("dialog"))
        val navigator = r3.DialogNavigator().apply { transitionsInProgress += dialog }
        val host = UiCallbackLambda(entries, dialog, navigator, 11).invoke(null) as DisposableEffectResult
        assertEquals(listOf<Any?>(dialog), entries.toList())
        host.dispose()
        // Disposing removes the dialog entry from the list and ends its transition on the
        // navigator.
        assertTrue(entries.isEmpty() && navigator.transitionsInProgress.isEmpty())
    }
}
