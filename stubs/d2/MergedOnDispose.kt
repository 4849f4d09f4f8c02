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

class MergedOnDispose(private val first: Any?, private val second: Any?, private val third: Any?, private val kind: Int) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            0 -> {
                (first as LifecycleOwner).lifecycle.removeObserver(second as LifecycleObserver)
                ((third as kotlin.jvm.internal.Ref.ObjectRef<*>).element as LifecyclePauseOrDisposeEffectResult?)?.runPauseOrOnDisposeEffect()
            }
            1 -> {
                val holder = first as k0.SaveableStateHolderImpl
                holder.registries.remove(second)
                holder.savedStates[second] = (third as SaveableStateRegistry).performSave()
            }
            else -> {
                (first as r3.DialogNavigator).onTransitionComplete(second as NavBackStackEntry)
                (third as MutableList<*>).remove(second)
            }
        }
    }
}
