package app.webview

/**
 * Waits for the next pointer down that happens at least 40 ms after [timestampNanos].
 */
suspend fun frameDeadlineWait(timestampNanos: H0.p_2, frameClock: H0.I_2): H0.p_2 {
    // The 40 is added in the same unit as the b field of the timestamp.
    val deadlineNanos = timestampNanos.b + 40L
    frameClock.f()

    var currentFrameNanos: H0.p_2
    // Events earlier than the deadline are discarded, and the first one at or after it is
    // returned.
    do {
        val result = C.z1_2.b(frameClock, 3)
        currentFrameNanos = result as H0.p_2
    } while (currentFrameNanos.b < deadlineNanos)

    return currentFrameNanos
}
