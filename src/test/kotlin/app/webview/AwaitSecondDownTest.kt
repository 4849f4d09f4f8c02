package app.webview

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.IntSize
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine
import org.junit.Assert.assertEquals
import org.junit.Test

class AwaitSecondDownTest {
    private fun change(uptime: Long, pressed: Boolean) =
        PointerInputChange(PointerId(0), uptime, Offset.Zero, pressed, uptime - 1, Offset.Zero, !pressed, false)

    /** A pointer scope that hands out the given events at once, as the pointer-input handler would. */
    private class Events(changes: List<PointerInputChange>) : AwaitPointerEventScope {
        private val queue = ArrayDeque(changes.map { PointerEvent(listOf(it)) })
        override var currentEvent = PointerEvent(emptyList())
        override val size = IntSize(100, 100)
        override val density = 1f
        override val fontScale = 1f
        override val viewConfiguration = object : ViewConfiguration {
            override val longPressTimeoutMillis = 400L
            override val doubleTapTimeoutMillis = 300L
            override val doubleTapMinTimeMillis = 40L
            override val touchSlop = 8f
        }
        override suspend fun awaitPointerEvent(pass: PointerEventPass) = queue.removeFirst().also { currentEvent = it }
    }

    @Test
    fun skipsDownsEarlierThanFirstUpPlus40ms() {
        val firstUp = change(1000, pressed = false)
        // Downs at +10 and +39 ms come too early, the up between them is no down, +40 ms is taken.
        val scope = Events(listOf(change(1010, true), change(1020, false), change(1039, true), change(1040, true)))
        var result: Result<PointerInputChange>? = null
        // The pointer-input handler runs its scope in a coroutine with an empty context.
        suspend { awaitSecondDown(firstUp, scope) }
            .startCoroutine(Continuation(EmptyCoroutineContext) { result = it })
        assertEquals(1040L, result!!.getOrThrow().uptimeMillis)
    }
}
