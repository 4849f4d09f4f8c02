@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.mainscreen

import app.ui.WebAppController
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// Dismisses this state, then clears the view state.
internal fun SheetState.viewStateCoroutine(
    controller: WebAppController,
    viewState: MutableState<Boolean>
): suspend CoroutineScope.() -> Unit = {
    hide()
    setStateValue(viewState, false)
}
