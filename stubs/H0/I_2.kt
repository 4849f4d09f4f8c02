// Stand-in for compose-ui's AwaitPointerEventScope (androidx.compose.ui.input.pointer) taken as a plain
// parameter: the real scope restricts suspension to calls on itself as receiver, so this wraps it and
// C.z1_2 makes the call on it. f() is its viewConfiguration.
package H0

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.platform.ViewConfiguration

class I_2(@JvmField val scope: AwaitPointerEventScope) {
    fun f(): ViewConfiguration = scope.viewConfiguration
}
