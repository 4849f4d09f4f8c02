@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.mainscreen

import app.ui.WebAppController
import androidx.compose.material3.SheetState as DismissibleState
import androidx.compose.runtime.MutableState as ComposeState
import kotlinx.coroutines.CoroutineScope

// Dismisses this state, then clears the view state.
internal fun DismissibleState.viewStateCoroutine(
    webState: WebAppController,
    viewState: ComposeState<Boolean>
): suspend CoroutineScope.() -> Unit = {
    hide()
    setStateValue(viewState, false)
}
