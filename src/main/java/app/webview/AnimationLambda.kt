package app.webview

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.browser.TabRowContent
import app.ui.WebAppController
import app.screen.ItemKeyProvider
import app.screen.ScreenController
import app.tasks.DeferredAction

/**
 * Callback shared by several fling, list, orientation, navigation and animation call sites;
 * [kind] selects which one runs.
 */
class AnimationLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Int
) : (Any?) -> Any? {

    /**
     * Arguments are reordered so that first, second, third and fourth line up with the casts in
     * the default branch of invoke.
     */
    constructor(
        playTimeOverride: androidx.compose.runtime.MutableState<*>?,
        transition: z.InfiniteTransition?,
        durationScale: kotlin.jvm.internal.Ref.FloatRef?,
        scope: kotlinx.coroutines.CoroutineScope?
    ) : this(durationScale, playTimeOverride, transition, scope, 5)

    /**
     * The Int argument is dropped; kind 1 reads sizes, index, items and measureResult as first to
     * fourth.
     */
    constructor(
        sizes: ArrayList<*>?,
        index: kotlin.jvm.internal.Ref.IntRef?,
        items: List<*>?,
        ignored: Int,
        measureResult: J.LazyListMeasureResult?
    ) : this(sizes, index, items, measureResult, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        return when (this.kind) {
            // Fling frame: scrolls by the frame's delta and stops once the scroll is no longer consumed
            0 -> {
                val prevValue = first as kotlin.jvm.internal.Ref.FloatRef
                val snapFling = second as C.SnapFling
                val scrollScope = third as C.NestedScrollScope
                val shouldStop = fourth as C.StopPredicate
                val animScope = value as androidx.compose.animation.core.AnimationScope<*, *>
                val floatValue = (animScope.value as Number).toFloat()
                val delta = floatValue - prevValue.element
                // prevValue only advances when the leftover after consumption passes the same test
                // as delta, so each frame's delta is measured from the last fully applied value.
                if (!C.Deltas.isAboutZero(delta)) {
                    val consumed = snapFling.scrollBy(scrollScope, delta)
                    if (C.Deltas.isAboutZero(delta - consumed)) {
                        prevValue.element += delta
                    } else {
                        // Part of the delta was left unconsumed, so animScope.cancelAnimation() is called and
                        // the continuation check is skipped for this frame.
                        animScope.cancelAnimation()
                        return Unit
                    }
                }
                // The check runs on every frame, including frames whose delta was skipped.
                if (shouldStop.invoke(prevValue.element)) {
                    animScope.cancelAnimation()
                }
                Unit
            }
            // Adds one keyed item per list entry to the LazyColumn
            3 -> {
                val items = first as androidx.compose.runtime.snapshots.SnapshotStateList<Any?>
                val controller = second as WebAppController
                val firstState = third as androidx.compose.runtime.MutableState<Any?>
                val secondState = fourth as androidx.compose.runtime.MutableState<Any?>
                val intervalContent = value as I.LazyListIntervalContent
                val size = items.size
                val keyProvider = ItemKeyProvider(1, items)
                val rowContent = TabRowContent(items, controller, firstState, secondState)
                val itemContent = androidx.compose.runtime.internal.composableLambdaInstance(802480018, true, rowContent)
                intervalContent.intervals.addInterval(size, I.LazyListInterval(keyProvider, itemContent))
                Unit
            }
            // Sums the item sizes along the list's main axis
            1 -> {
                val sizes = first as MutableList<Any?>?
                val index = second as kotlin.jvm.internal.Ref.IntRef
                val items = third as List<Any?>
                val measureResult = fourth as J.LazyListMeasureResult
                val prefetchResult = value as K.LazyLayoutPrefetchResultScope

                // Null placeables count as zero placeables, and a total of 0 is still recorded.
                val placeablesCount = prefetchResult.placeables?.placeablesCount ?: 0
                var mainAxisItemSize = 0
                for (i in 0 until placeablesCount) {
                    val packed = prefetchResult.placeables?.getSize(i) ?: 0L
                    // Packed size: width in the high 32 bits, height in the low 32 bits
                    val size = if (measureResult.orientation == androidx.compose.foundation.gestures.Orientation.Vertical) packed and 0xFFFFFFFFL else packed shr 32
                    mainAxisItemSize += size.toInt()
                }
                // When the list is null, the total is computed and then dropped.
                sizes?.let { it.add(mainAxisItemSize) }

                // index advances by at most one per call and stops once it equals items' size.
                if (index.element != items.size) {
                    index.element++
                }
                Unit
            }
            // Hides the controller while the orientation changes and restores it afterwards
            2 -> {
                val lastOrientation = first as kotlin.jvm.internal.Ref.ObjectRef<Any?>
                val visibleStateRef = second as kotlin.jvm.internal.Ref.ObjectRef<Any?>
                val controller = third as ScreenController
                val restorePending = fourth as kotlin.jvm.internal.Ref.ObjectRef<Any?>
                val configuration = value as Configuration
                val orientation = configuration.orientation
                // On the first call previous is null, so the orientation is only recorded.
                val previous = lastOrientation.element
                if (previous != null && previous as Int != orientation &&
                    (visibleStateRef.element as androidx.compose.runtime.State<*>?)?.let { it.value as Boolean } == true
                ) {
                    controller.setVisible(false)
                    // Configuration.ORIENTATION_LANDSCAPE is 2, so a restore is queued only when
                    // turning to landscape.
                    if (configuration.orientation == 2) {
                        restorePending.element = true
                    }
                    Handler(Looper.getMainLooper()).postDelayed(DeferredAction(2, controller), 200L)
                } else if (restorePending.element == true) {
                    restorePending.element = false
                    controller.setVisible(true)
                }
                // Recorded on every call so that the next call compares against the latest
                // orientation.
                lastOrientation.element = orientation
                Unit
            }
            4 -> {
                val navigated = first as kotlin.jvm.internal.Ref.BooleanRef
                val navController = second as androidx.navigation.NavControllerImpl
                val destination = third as androidx.navigation.NavDestination
                val bundle = fourth as Bundle
                val entry = value as androidx.navigation.NavBackStackEntry
                // The flag is set before the back-stack call, so it is already true if that call
                // throws.
                navigated.element = true
                navController.addEntryToBackStack(destination, bundle, entry, emptyList())
                Unit
            }
            // Advances every child animation of the transition to the current frame time
            else -> {
                val playTimeOverride = second as androidx.compose.runtime.MutableState<*>
                val transition = third as z.InfiniteTransition
                val durationScale = first as kotlin.jvm.internal.Ref.FloatRef
                val coroutineScope = fourth as kotlinx.coroutines.CoroutineScope
                val frameTimeNanos = value as Long
                val frameTimeState = playTimeOverride.value as androidx.compose.runtime.State<*>?
                val playTime = if (frameTimeState != null) (frameTimeState.value as Number).toLong() else frameTimeNanos
                val startTime = transition.startTimeNanos
                val animations = transition._animations
                // Long.MIN_VALUE marks a transition that has not started yet. A changed scale from
                // the scope also restarts timing, and flagging every child makes it re-anchor on
                // the next frame.
                if (startTime == Long.MIN_VALUE || durationScale.element != z.SuspendAnimationKt.getDurationScale(coroutineScope.coroutineContext)) {
                    transition.startTimeNanos = frameTimeNanos
                    val items = animations.content
                    val count = animations.size
                    for (i in 0 until count) {
                        items[i].startOnTheNextFrame = true
                    }
                    durationScale.element = z.SuspendAnimationKt.getDurationScale(coroutineScope.coroutineContext)
                }
                val scale = durationScale.element
                // A zero scale sets every child straight to its animation's target value, so the
                // elapsed time is never divided by zero.
                if (scale == 0f) {
                    val items = animations.content
                    val count = animations.size
                    for (i in 0 until count) {
                        val animationState = items[i]
                        animationState.value = animationState.animation.targetValue
                        animationState.startOnTheNextFrame = true
                    }
                } else {
                    // Example: 32,000,000 ns elapsed with scale 2f gives scaledTime = 16,000,000.
                    val scaledTime = ((playTime - transition.startTimeNanos) / scale).toLong()
                    val items = animations.content
                    val count = animations.size
                    var allFinished = true
                    for (i in 0 until count) {
                        val animationState = items[i]
                        if (!animationState.isFinished) {
                            animationState.transition.refreshChildNeeded = false
                            // A flagged child takes the current scaledTime as its start, so its
                            // childPlayTime begins at 0.
                            if (animationState.startOnTheNextFrame) { animationState.startOnTheNextFrame = false; animationState.playTimeNanosOffset = scaledTime }
                            val childPlayTime = scaledTime - animationState.playTimeNanosOffset
                            animationState.value = animationState.animation.getValueFromNanos(childPlayTime)
                            animationState.isFinished = animationState.animation.isFinishedFromNanos(childPlayTime)
                        }
                        if (!animationState.isFinished) allFinished = false
                    }
                    // Stays true while any child is unfinished.
                    transition.isRunning = !allFinished
                }
                Unit
            }
        }
    }
}
