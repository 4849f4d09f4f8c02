package app.mainscreen

import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.runtime.toMutableStateList
import app.browser.TabList
import app.effects.RememberedEffect
import app.navigation.NavigationEventsEffect
import app.screen.OrientationEffect
import app.screen.ScreenController
import cb.c_2
import screens.MainScreenModel
import screens.ScreenModel
import app.ui.BackActionHandler
import app.ui.DataObjectCallback
import app.ui.ObserverAdapter
import app.ui.WebAppController
import com.evrodex.common_method_util.CommonMethodsUtil
import kotlinx.coroutines.CoroutineScope

@Suppress("UNCHECKED_CAST")
private fun effect(block: Any): suspend CoroutineScope.() -> Unit = block as suspend CoroutineScope.() -> Unit

/**
 * The main screen: the page in its refresh layout between the top and bottom layout hosts, with
 * pull to refresh, back handling and the bar colours.
 */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun MainScreen(controller: WebAppController) {
    (DeferredActionLambda(controller, MainScreenModel(), controller.activity, c_2(), 0, 0) as @Composable () -> Unit)()
}

@Composable
internal fun MainScreenContent(controller: WebAppController) {
    val holder = controller.jsInterfaceHolder
    val barsShowing = remember { mutableStateOf(true) }
    val fullScreen = CommonMethodsUtil.getFullScreenCheck()
    // Edge to edge is on: the page stays between the system bars.
    TabDrawer(controller) { Column(Modifier.fillMaxSize().windowInsetsPadding(WindowInsets.systemBars)) {
        // In full screen the hosts report no heights to the page.
        AndroidView(
            factory = { (if (fullScreen) DataObjectCallback(4, controller) else LayoutFactory(controller, barsShowing, 2)).invoke(it) as View },
            modifier = Modifier.fillMaxWidth()
        )
        AndroidView(factory = { DataObjectCallback(2, controller).invoke(it) as View }, modifier = Modifier.fillMaxWidth().weight(1f))
        AndroidView(
            factory = { (if (fullScreen) DataObjectCallback(3, controller) else LayoutFactory(controller, barsShowing, 1)).invoke(it) as View },
            modifier = Modifier.fillMaxWidth()
        )
    } }
    // The page hides while the orientation turns.
    OrientationEffect(controller.activity, remember { ScreenController(controller.rootView) }, barsShowing)

    // Bar colours now and on each configuration change; the bridge and the layout follow it too.
    DisposableEffect(Unit) { DataObjectCallback(6, controller).invoke(this) as DisposableEffectResult }
    DisposableEffect(Unit) { DataObjectCallback(5, controller).invoke(this) as DisposableEffectResult }
    DisposableEffect(Unit) { DataObjectCallback(10, controller).invoke(this) as DisposableEffectResult }
    DisposableEffect(Unit) {
        val observer = ObserverAdapter(DataObjectCallback(7, controller), 7)
        controller.webSettingsHolder?.configurationChanges?.observe(controller.hostActivity, observer)
        RememberedEffect(7, controller, observer)
    }
    LaunchedEffect(Unit, block = SystemBarColorCoroutine(controller))
    @Suppress("UNCHECKED_CAST")
    val config = controller.configLiveData as MutableState<Any?>
    LaunchedEffect(config.value) { ThemeConfigListener(controller, config, 2).invoke(null) }
    if (controller.getAppConfig().barTheme?.style?.color != null) {
        val landscape = remember { mutableStateOf<Any?>(false) }
        DisposableEffect(Unit) {
            val observer = ObserverAdapter(ThemeConfigListener(controller, landscape, 4), 4)
            controller.webSettingsHolder?.configurationChanges?.observe(controller.hostActivity, observer)
            RememberedEffect(4, controller, observer)
        }
    }
    // A pending activity result reaches the page once the main screen shows.
    val resultShown = remember { mutableStateOf<Any?>(false) }
    LaunchedEffect(Unit) { ThemeConfigListener(controller, resultShown, 0).invoke(null) }

    // Media tracking once the page has loaded (progress 100).
    DisposableEffect(Unit) {
        val progress = androidx.lifecycle.Observer<Int> { DataObjectCallback(9, controller).invoke(it) }
        controller.scriptRunner?.progressData?.observe(controller.hostActivity, progress)
        onDispose { controller.scriptRunner?.progressData?.removeObserver(progress) }
    }

    // Connection: watched from here on (lost → noInternetScreen, back → mainScreen).
    LaunchedEffect(Unit) { DataObjectCallback(13, controller).invoke(null) }

    // Pull to refresh follows the page url and the refresh rules.
    val url = controller.webChromeHelper.url
    LaunchedEffect(url, block = effect(EnableRefreshCoroutine(controller, null)))
    LaunchedEffect(url, block = effect(UrlCheckCoroutine(controller, null)))
    val allowed = holder.refreshAllowed.collectAsState().value
    val refreshEnabled = remember(allowed) { mutableStateOf(allowed && CommonMethodsUtil.getPullToRefreshEnabled()) }
    LaunchedEffect(refreshEnabled.value, block = effect(SwipeRefreshCoroutine(controller, refreshEnabled, null)))
    LaunchedEffect(holder.isRefreshing.value, block = effect(RefreshVisibilityCoroutine(controller, holder.isRefreshing, null)))

    // The keyboard keeps the focused field in view.
    val imeHeight = WindowInsets.ime.getBottom(LocalDensity.current)
    val imeState = remember(imeHeight) { mutableStateOf<Any?>(imeHeight) }
    val scrolled = remember { mutableIntStateOf(0) }
    LaunchedEffect(imeHeight, block = effect(ScrollToActiveElementCoroutine(controller, imeState, scrolled, null)))

    val exitState = remember { mutableStateOf<Any?>(false) }
    val backAction = remember { mutableStateOf<Any?>(BackActionHandler(exitState)) }
    BackHandler { BackPressHandler(controller, backAction, 0).invoke() }
}

/** With navigation entries in the config, the page's url is followed and a drawer lists the entries (the tab list). */
@Composable
private fun TabDrawer(controller: WebAppController, content: @Composable () -> Unit) {
    val entries = controller.getAppConfig().navigationSettings?.entries
    if (entries.isNullOrEmpty()) return content()
    val selected = remember { mutableIntStateOf(0) }
    val current = remember { mutableStateOf<Any?>(null) }
    NavigationEventsEffect(controller, selected, current)
    val items = remember { entries.toMutableStateList<Any?>() }
    val title = remember { mutableStateOf<Any?>(null) }
    // The list and the navigation listener share the selected entry.
    @Suppress("UNCHECKED_CAST")
    ModalNavigationDrawer(drawerContent = { ModalDrawerSheet { TabList(items, controller, selected as MutableState<Any?>, title) } }, content = content)
}

/** Shown while there is no connection: white bars, and back exits with confirmation when configured. */
@Composable
internal fun NoInternetScreen(controller: WebAppController) {
    DisposableEffect(Unit) { DataObjectCallback(8, controller).invoke(this) as DisposableEffectResult }
    val exitState = remember { mutableStateOf<Any?>(false) }
    BackHandler { BackPressHandler(controller, exitState, 5).invoke() }
    val model = ScreenModel("No internet connection", "Check the connection and try again.", "Try again")
    @Suppress("UNCHECKED_CAST")
    (DeferredActionLambda(controller, model, controller.activity, c_2(), 0, 1) as @Composable () -> Unit)()
}
