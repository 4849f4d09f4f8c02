@file:JvmName("WebAppComposables")

package app.mainscreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.ui.WebAppController
import cb.c_2
import com.evrodex.MainActivity
import screens.MainScreenModel

/** Takes the pull-to-refresh indicator down ([a] and [b] are unused). */
fun hideRefresh(host: WebAppController, a: Any?, b: Any?) {
    host.rootView.isRefreshing = false
}

/** The main screen of [host] ([model] and [x] carry nothing it uses). */
@Composable
fun MainContent(host: WebAppController, model: MainScreenModel, activity: MainActivity, x: c_2) {
    MainScreenContent(host)
}

/** A bar in the [target] colour: back, and up to the top of the page. */
@Composable
fun ChevronBar(target: String) {
    val activity = LocalContext.current as MainActivity
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        @Suppress("UNCHECKED_CAST")
        IconButton(onClick = { activity.onBackPressedDispatcher.onBackPressed() }, content = ChevronIconLambda(target, 2, 0.toByte()) as @Composable () -> Unit)
        @Suppress("UNCHECKED_CAST")
        IconButton(onClick = { activity.controller.getWebView()?.scrollTo(0, 0) }, content = ChevronIconLambda(target, 1, 0.toByte()) as @Composable () -> Unit)
    }
}
