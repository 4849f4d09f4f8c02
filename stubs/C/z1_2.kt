// Stand-in for compose-foundation's awaitFirstDown$default (androidx.compose.foundation.gestures):
// b(scope, 3) is awaitFirstDown() with both defaults (requireUnconsumed = true, pass = Main) on the real
// scope that the H0.I_2 wraps, so it is called from the scope's own coroutine (the pointer-input handler).
package C

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange

object z1_2 {
    // The same call typed without a receiver, so that a plain suspend function may make it.
    private val firstDown: suspend (AwaitPointerEventScope) -> PointerInputChange = AwaitPointerEventScope::down

    suspend fun b(scope: H0.I_2, mask: Int): Any = firstDown(scope.scope)
}

private suspend fun AwaitPointerEventScope.down(): PointerInputChange = awaitFirstDown()
