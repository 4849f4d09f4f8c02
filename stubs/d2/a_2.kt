// Stand-in for the merged onDispose results of three library DisposableEffects: kind 0
// lifecycle-runtime-compose's LifecycleResumeEffect (removes its observer, runs the pending
// pause-or-dispose effect), 1 runtime-saveable's SaveableStateProvider (saves the registry's state
// under its key), 2 navigation-compose's DialogHost (completes the dialog entry's transition).
package d2

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.navigation.NavBackStackEntry

class a_2(private val a: Any?, private val b: Any?, private val c: Any?, private val kind: Int) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            0 -> {
                (a as LifecycleOwner).lifecycle.removeObserver(b as LifecycleObserver)
                ((c as kotlin.jvm.internal.Ref.ObjectRef<*>).element as LifecyclePauseOrDisposeEffectResult?)?.runPauseOrOnDisposeEffect()
            }
            1 -> {
                val holder = a as k0.e_2
                holder.m.remove(b)
                holder.l[b] = (c as SaveableStateRegistry).performSave()
            }
            else -> {
                (a as r3.o_2).onTransitionComplete(b as NavBackStackEntry)
                (c as MutableList<*>).remove(b)
            }
        }
    }
}
