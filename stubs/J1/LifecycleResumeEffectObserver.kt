// Stand-in for lifecycle-runtime-compose's merged LifecycleResumeEffect observer (kind 1): on resume
// it runs the effect and keeps its pause-or-dispose result, on pause it runs that result.
package J1

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope

class LifecycleResumeEffectObserver(
    private val scope: LifecycleResumePauseEffectScope,
    private val result: kotlin.jvm.internal.Ref.ObjectRef<Any?>,
    private val effect: (Any?) -> Any?,
    kind: Int
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) result.element = effect(scope)
        if (event == Lifecycle.Event.ON_PAUSE) {
            (result.element as LifecyclePauseOrDisposeEffectResult?)?.runPauseOrOnDisposeEffect()
            result.element = null
        }
    }
}
