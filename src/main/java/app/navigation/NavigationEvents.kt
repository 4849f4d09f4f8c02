package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Observer
import app.config.TabInfo
import app.ui.WebAppController
import app.webview.UiCallbackLambda

/** Follows the main web view's navigation urls: each url goes to [current]; [selected] is the selected entry. */
class NavigationListener(
    val controller: WebAppController,
    val entries: List<TabInfo>?,
    val selected: MutableIntState,
    val current: MutableState<Any?>
) : Observer<String?> {
    override fun onChanged(value: String?) {
        current.value = value
    }
}

/** Listens to the navigation events while navigation entries exist (UiCallbackLambda 7). */
@Composable
fun NavigationEventsEffect(controller: WebAppController, selected: MutableIntState, current: MutableState<Any?>) {
    DisposableEffect(controller) { UiCallbackLambda(controller, selected, current, 7).invoke(this) as DisposableEffectResult }
}
