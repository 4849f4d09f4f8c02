package app.mainscreen

import android.content.Context
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.navigation.NavHost
import androidx.navigation.composable
import androidx.navigation.rememberNavController
import app.splash.SplashData
import app.ui.DataObjectThunk
import app.ui.WebAppController
import com.airbnb.lottie.LottieAnimationView
import com.evrodex.MainActivity
import com.evrodex.core_resources.core_common_methods.setCoreSystemBarsColors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Kinds of CSS gradient. */
enum class GradientType { LINEAR, RADIAL, CONIC }

/** Ends the splash: the routing from the splash screen to the start screen begins. */
object SplashGate {
    fun finishSplash(controller: WebAppController) {
        navigateToSplashScreenIfNeeded(controller)
    }
}

/** Main-thread timing of the Lottie splash. */
class SplashScreenState

/** The app's screens, one route each. */
@Composable
internal fun MainScreenEffect(controller: WebAppController) {
    val navController = rememberNavController()
    controller.navController = navController
    BackHandler { DataObjectThunk(-1, controller).invoke() }
    NavHost(navController, startDestination = "splashScreen") {
        composable("splashScreen") { SplashScreen(controller) }
        composable("mainScreen") { MainScreen(controller) }
        composable("onboardingScreen") { OnboardingScreen(controller) }
        composable("inAppUpdateScreen") { UpdateScreen(controller) }
        composable("passcodeScreen") { PasscodeScreen(controller) }
        composable("envErrorScreen") { EnvErrorScreen(controller) }
        composable("noInternetScreen") { NoInternetScreen(controller) }
        composable("externalUrlsForLogin") { ExternalLoginScreen(controller) }
    }
    UploadSheet(controller)
    // A live preview's splash, as a sheet over any screen while SplashState holds its data.
    MainScaffold(controller.activity, controller)
}

/** The splash route: starts the app's startup and shows the configured splash. */
@Composable
internal fun SplashScreen(controller: WebAppController) {
    val backgroundColor = controller.getAppConfig().splashScreen?.backgroundColor ?: "#FFFFFF"
    val background = parseColorOrNull(backgroundColor) ?: Color.White
    LaunchedEffect(Unit) {
        // Each start of the splash routes once (the flag outlives an activity in its process).
        routePending = true
        MainScreenLauncher(controller).run()
    }
    SplashBars(controller, backgroundColor)
    // The colour may be a CSS gradient.
    val gradient = remember(backgroundColor) { parseGradientBrush(backgroundColor) }
    Box(Modifier.fillMaxSize().then(if (gradient != null) Modifier.background(gradient) else Modifier.background(background))) {
        SplashContent(controller)
    }
}

/** The live preview's splash sheet. */
@Composable
internal fun SplashScreenContent(themeColor: Color, splashData: SplashData, controller: WebAppController, activity: MainActivity) {
    Box(Modifier.fillMaxSize().background(themeColor)) { SplashContent(controller) }
}


/** An image splash has nothing to play: its routing starts at once. */
internal suspend fun SplashImageEffect(controller: WebAppController) {
    SplashGate.finishSplash(controller)
}

/** The Lottie view to host; plays once in ONE_TIME mode and then ends the splash, else loops. */
internal fun SplashScreenLaunch(
    lottieAnimationView: LottieAnimationView?,
    lottieView: View,
    playMode: String?,
    controller: WebAppController,
    mainHandler: SplashScreenState,
    context: Context,
    splashVisible: MutableState<Boolean>,
    animProgress: MutableState<Float>,
): View {
    val asset = controller.getAppConfig().splashScreen?.lottieAsset ?: "splash.json"
    com.airbnb.lottie.LottieCompositionFactory.fromAssetSync(context, asset).value?.let { lottieAnimationView?.setComposition(it) }
    lottieAnimationView?.repeatCount = if (playMode == "ONE_TIME") 0 else com.airbnb.lottie.LottieDrawable.INFINITE
    splashVisible.value = true
    lottieAnimationView?.playAnimation()
    return lottieView
}

internal fun SplashScreenUpdate(
    playMode: String?,
    controller: WebAppController,
    lottieAnimationView: LottieAnimationView?,
    mainHandler: SplashScreenState,
    splashVisible: MutableState<Boolean>,
    animProgress: MutableState<Float>,
    animListener: MutableState<Any?>,
) {
    if (animListener.value != null) return
    val listener = object : android.animation.AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: android.animation.Animator) {
            animProgress.value = 1f
            if (playMode == "ONE_TIME") SplashGate.finishSplash(controller)
        }
    }
    lottieAnimationView?.addAnimatorListener(listener)
    animListener.value = listener
}

/** Starts the app's startup work: its data, the notification permission and the splash's fallback timer. */
internal fun LifecycleCoroutineScope.launchStartup(controller: WebAppController) {
    @Suppress("UNCHECKED_CAST")
    launch(block = InitDataCoroutine(controller))
    @Suppress("UNCHECKED_CAST")
    launch(block = NotificationPermissionCoroutine(controller, null) as suspend CoroutineScope.() -> Unit)
    launch { DelayedStartTask(SPLASH_TIMEOUT_MS, controller).run() }
}

/** Longest the splash waits for its end before the start screen is routed to anyway. */
internal const val SPLASH_TIMEOUT_MS = 10_000L

internal fun LifecycleCoroutineScope.launchSplashNavigation(controller: WebAppController, activity: MainActivity) {
    launch { AutoAdvanceTask(controller).run() }
}

/** Tells the page that the main screen opened. */
internal fun onMainScreenOpened(controller: WebAppController) {
    controller.getWebView()?.evaluateJavascript("window.onMainScreenOpened && window.onMainScreenOpened()", null)
}

/** Colours both bars; null colours take the config's bar colours. */
internal fun setSystemBarColors(controller: WebAppController, statusColor: String?, navColor: String?) {
    setCoreSystemBarsColors(
        controller.hostActivity,
        statusColor ?: controller.getAppConfig().statusBarColor ?: "#FFFFFF",
        navColor ?: controller.getAppConfig().navigationBarColor ?: "#FFFFFF",
        false
    )
}
