package app.mainscreen

import androidx.compose.runtime.MutableState

/** Ends the exit-confirmation window: the next back press counts as a first press again ([kind] tells the screens apart). */
class BackPressResetTask(private val state: MutableState<Any?>, val kind: Int) : Runnable {
    override fun run() {
        state.value = false
    }
}
