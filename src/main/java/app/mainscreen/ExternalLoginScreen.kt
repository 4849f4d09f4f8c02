package app.mainscreen

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.WebAppController
import com.reelraffle.competitions.R

/** The `externalUrlsForLogin` route: a web view of its own for a login page the site opens. */
@Composable
internal fun ExternalLoginScreen(controller: WebAppController) {
    val context = LocalContext.current
    val loginRoot = remember { mutableStateOf<View?>(LayoutInflater.from(context).inflate(R.layout.external_urls, null)) }
    val webViewState = remember { mutableStateOf<WebView?>(null) }
    val loadedUrl = remember { mutableStateOf<Any?>(null) }
    val loadingState = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        WebViewSetupCoroutine(controller, loginRoot, webViewState, context, loadedUrl, loadingState).run()
    }
    // Back goes back in the login page while it can, else leaves the screen.
    @Suppress("UNCHECKED_CAST")
    BackHandler { BackPressHandler(webViewState as MutableState<Any?>, controller).invoke() }
    AndroidView(factory = { loginRoot.value!! }, modifier = Modifier.fillMaxSize())
}
