package app.webview

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange

/**
 * Waits for the next pointer down that happens at least 40 ms after [firstUp].
 */
suspend fun awaitSecondDown(firstUp: PointerInputChange, scope: AwaitPointerEventScope): PointerInputChange {
    // The 40 is added in the same unit as the uptimeMillis field of the first up.
    val minUptime = firstUp.uptimeMillis + 40L

    var change: PointerInputChange
    // Events earlier than the deadline are discarded, and the first one at or after it is
    // returned.
    do {
        // awaitFirstDown with its defaults (requireUnconsumed = true, pass = Main). The scope restricts
        // suspension to calls on itself as receiver, so a plain suspend function calls it by reference.
        change = (AwaitPointerEventScope::awaitFirstDown)(scope, true, PointerEventPass.Main)
    } while (change.uptimeMillis < minUptime)

    return change
}
