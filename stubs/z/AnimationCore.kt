// Stand-ins for compose animation-core internals that the code reaches: InfiniteTransition, its
// TransitionAnimationState, Animatable's internal state and bounds (AnimatableInternals), AnimationState
// and SuspendAnimationKt (durationScale, updateState). Values live in real snapshot states, the
// animations are real TargetBasedAnimations and Animatables; only the library's fields are stood in for.
package z

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TargetBasedAnimation
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.MotionDurationScale
import kotlin.coroutines.CoroutineContext

/** InfiniteTransition: its start time (Long.MIN_VALUE until started), its animations and two snapshot flags. */
class InfiniteTransition(vararg animations: TransitionAnimationState) {
    @JvmField var startTimeNanos = Long.MIN_VALUE
    @JvmField val _animations = Animations(mutableVectorOf(*animations))
    var refreshChildNeeded by mutableStateOf(true)
    var isRunning by mutableStateOf(false)
}

/** The transition's MutableVector of animations: its content and size. */
class Animations(private val vector: MutableVector<TransitionAnimationState>) {
    val content: Array<TransitionAnimationState> get() = Array(vector.size) { vector[it] }
    val size: Int get() = vector.size
}

/** TransitionAnimationState: its value, animation, finished flag, start-on-the-next-frame flag, play-time offset and transition. */
class TransitionAnimationState(animation: TargetBasedAnimation<Float, AnimationVector1D>) {
    var value by mutableStateOf(animation.initialValue)
    @JvmField val animation = Animation(animation)
    @JvmField var isFinished = false
    @JvmField var startOnTheNextFrame = false
    @JvmField var playTimeNanosOffset = 0L
    @JvmField var transition = InfiniteTransition()
}

/** A TargetBasedAnimation: its target, and its value and whether it ended at a play time (nanos). */
class Animation(private val animation: TargetBasedAnimation<Float, AnimationVector1D>) {
    val targetValue: Float get() = animation.targetValue
    fun getValueFromNanos(playTimeNanos: Long): Float = animation.getValueFromNanos(playTimeNanos)
    fun isFinishedFromNanos(playTimeNanos: Long): Boolean = animation.isFinishedFromNanos(playTimeNanos)
}

/** AnimationState: its value. */
class AnimationState(initial: Any?) {
    var value by mutableStateOf(initial)
}

/** Animatable: its internal state; clampToBounds clamps a value to its bounds. */
class AnimatableInternals(private val animatable: Animatable<Float, AnimationVector1D>) {
    @JvmField val internalState = AnimationState(animatable.value)

    companion object {
        @JvmStatic
        fun clampToBounds(animatable: AnimatableInternals, value: Any?): Any? = (value as Float).coerceIn(
            animatable.animatable.lowerBound ?: Float.NEGATIVE_INFINITY,
            animatable.animatable.upperBound ?: Float.POSITIVE_INFINITY
        )
    }
}

object SuspendAnimationKt {
    /** The duration scale of a coroutine context: its MotionDurationScale, or 1. */
    @JvmStatic
    fun getDurationScale(context: CoroutineContext): Float = context[MotionDurationScale]?.scaleFactor ?: 1f

    /** updateState: the state takes the scope's current value. */
    @JvmStatic
    fun updateState(scope: AnimationScope<*, *>, state: AnimationState) {
        state.value = scope.value
    }
}
