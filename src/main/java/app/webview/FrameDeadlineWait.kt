package app.webview

import androidx.compose.ui.input.pointer.PointerInputChange

/**
 * Waits for the next pointer down that happens at least 40 ms after [timestampNanos].
 */
suspend fun frameDeadlineWait(timestampNanos: PointerInputChange, frameClock: H0.I_2): PointerInputChange {
    // The 40 is added in the same unit as the uptimeMillis field of the timestamp.
    val deadlineNanos = timestampNanos.uptimeMillis + 40L
    frameClock.f()

    var currentFrameNanos: PointerInputChange
    // Events earlier than the deadline are discarded, and the first one at or after it is
    // returned.
    do {
        val result = C.z1_2.b(frameClock, 3)
        currentFrameNanos = result as PointerInputChange
    } while (currentFrameNanos.uptimeMillis < deadlineNanos)

    return currentFrameNanos
}
