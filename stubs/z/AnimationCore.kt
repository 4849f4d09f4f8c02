// Stand-ins for compose animation-core internals that the code reaches under obfuscated names:
// z.H_2 InfiniteTransition, z.E_2 its TransitionAnimationState, z.c_2 Animatable, z.l AnimationState,
// z.d_2 SuspendAnimationKt (durationScale, updateState). Values live in real snapshot states, the
// animations are real TargetBasedAnimations and Animatables; only the library's fields are stood in for.
package z

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TargetBasedAnimation
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.MotionDurationScale
import kotlin.coroutines.CoroutineContext

/** A snapshot state field that the library sets through setValue. */
class StateField<T>(initial: T) {
    private val state = mutableStateOf(initial)
    val value: T get() = state.value
    fun setValue(value: T) { state.value = value }
}

/** InfiniteTransition: start time c (Long.MIN_VALUE until started), animations a, refresh flag b, running flag d. */
class H_2(vararg animations: E_2) {
    @JvmField var c = Long.MIN_VALUE
    @JvmField val a = Animations(mutableVectorOf(*animations))
    @JvmField val b = StateField(true)
    @JvmField val d = StateField(false)
}

/** The transition's MutableVector of animations: l_2 its content, n its size. */
class Animations(private val vector: MutableVector<E_2>) {
    val l_2: Array<E_2> get() = Array(vector.size) { vector[it] }
    val n: Int get() = vector.size
}

/** TransitionAnimationState: value n, animation o, finished p, needs re-anchoring q, play-time offset r, transition s. */
class E_2(animation: TargetBasedAnimation<Float, AnimationVector1D>) {
    @JvmField val n = StateField(animation.initialValue)
    @JvmField val o = Animation(animation)
    @JvmField var p = false
    @JvmField var q = false
    @JvmField var r = 0L
    @JvmField var s = H_2()
}

/** A TargetBasedAnimation: c its target, f its value and e whether it ended at a play time (nanos). */
class Animation(private val animation: TargetBasedAnimation<Float, AnimationVector1D>) {
    val c: Float get() = animation.targetValue
    fun f(playTimeNanos: Long): Float = animation.getValueFromNanos(playTimeNanos)
    fun e(playTimeNanos: Long): Boolean = animation.isFinishedFromNanos(playTimeNanos)
}

/** AnimationState: m its value. */
class l(initial: Any?) {
    @JvmField val m = StateField(initial)
}

/** Animatable: c its internal state; a clamps a value to its bounds. */
class c_2(private val animatable: Animatable<Float, AnimationVector1D>) {
    @JvmField val c = l(animatable.value)

    companion object {
        @JvmStatic
        fun a(animatable: c_2, value: Any?): Any? = (value as Float).coerceIn(
            animatable.animatable.lowerBound ?: Float.NEGATIVE_INFINITY,
            animatable.animatable.upperBound ?: Float.POSITIVE_INFINITY
        )
    }
}

object d_2 {
    /** The duration scale of a coroutine context: its MotionDurationScale, or 1. */
    @JvmStatic
    fun n(context: CoroutineContext): Float = context[MotionDurationScale]?.scaleFactor ?: 1f

    /** updateState: the state takes the scope's current value. */
    @JvmStatic
    fun s(scope: AnimationScope<*, *>, state: l) = state.m.setValue(scope.value)
}
