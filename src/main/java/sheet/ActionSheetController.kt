package sheet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

/** The state of one opening of the upload sheet: whether an option was acted on. */
class ActionSheetController {
    val completed: MutableState<Boolean> = mutableStateOf(false)
    val changes = mutableIntStateOf(0)

    fun reset() {
        completed.value = false
    }

    fun notifyChanged() {
        changes.intValue++
    }

    fun complete() {
        completed.value = true
    }
}
