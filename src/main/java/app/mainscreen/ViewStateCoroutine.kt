package app.mainscreen

import app.ui.WebAppController
import compose.overlay.DismissibleState
import compose.state.ComposeState
import kotlinx.coroutines.CoroutineScope

// Dismisses this state, then clears the view state.
internal fun DismissibleState.viewStateCoroutine(
    webState: WebAppController,
    viewState: ComposeState<Boolean>
): suspend CoroutineScope.() -> Unit = {
    dismiss()
    updateViewState(viewState, false)
}
