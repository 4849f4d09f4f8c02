/*
 * Drives app startup. Composables show a splash as a bottom sheet the user cannot dismiss, a
 * Lottie view, a remote or bundled image, or a video. routeToStartScreen then chooses the first
 * screen. Everything reads settings through controller.getAppConfig() and branches on
 * CommonMethodsUtil.livePreviewActivityVisibleState, which forces play mode DEFAULT and changes
 * which images and routes apply. Routing checks in-app update, passcode, environment expiry,
 * onboarding and in-app purchase in that order, stops at the first that applies, and otherwise
 * falls through to mainScreen. The other helpers turn CSS-like gradient tokens into ordered colour
 * stops and set system bar colours.
 */
package app.mainscreen

import app.config.Environment
import app.onboarding.OnboardingPreferences
import app.util.InAppPurchaseChecker
import app.splash.SplashState
import app.theme.AppTheme
import app.ui.WebAppController
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.view.LayoutInflater
import coil.compose.rememberAsyncImagePainter
import com.airbnb.lottie.LottieAnimationView
import com.reelraffle.competitions.R
import com.evrodex.MainActivity
import com.evrodex.common_method_util.CommonMethodsUtil
import com.evrodex.core_resources.core_common_methods.setCoreSystemBarsColors
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

@JvmField
internal var lastShownTimestamp: Long = 0L

@JvmField
internal var routePending: Boolean = true

/**
 * The splash sheet is shown only while SplashState reports it visible and splashData is present.
 * If either is missing, nothing is composed and the sheet leaves the composition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun MainScaffold(
        activity: MainActivity,
        controller: WebAppController,
) {
    val splashVisible = SplashState.isSplashVisible
    // skipPartiallyExpanded lets the sheet open straight to full height. confirmValueChange vetoes
    // every move to Hidden, so swipes cannot close it.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true, confirmValueChange = { it != SheetValue.Hidden })
    val splashData = SplashState.splashData

    if (splashVisible && splashData != null) {
        // Keyed on the configured colour string, so parsing reruns only when that string changes.
        // A null colour or one that parseColor rejects both fall back to the same blue.
        val themeColor = remember(splashData.themeColor) {
            try {
                Color(color = android.graphics.Color.parseColor(splashData.themeColor ?: "#2563EB"))
            } catch (e1: Exception) {
                Color(color = android.graphics.Color.parseColor("#2563EB"))
            }
        }

        // The sheet state refuses to hide, and with the empty onDismissRequest and disabled back
        // press the user cannot close the sheet; it goes away only when the condition above turns false.
        ModalBottomSheet(
                onDismissRequest = {},
                sheetState = sheetState,
                properties = ModalBottomSheetProperties(shouldDismissOnBackPress = false)
        ) {
            SplashScreenContent(
                themeColor = themeColor,
                splashData = splashData,
                controller = controller,
                activity = activity,
            )
        }
    }
}

@Composable
internal fun SplashAnimation(controller: WebAppController) {

    // Starts false and is handed to both the factory and the update callbacks, which share it as
    // splash visibility state.
    val splashVisible = remember { mutableStateOf(false) }
    val context = LocalContext.current

    // In live preview the mode is pinned to DEFAULT. Otherwise it comes from the splash config and
    // may be null.
    val playMode =
            if (CommonMethodsUtil.livePreviewActivityVisibleState) "DEFAULT"
            else controller.getAppConfig().splashScreen?.playMode

    // Keyed on Unit, so the startup coroutine is created once when this composable enters the
    // composition and is not restarted by recomposition.
    LaunchedEffect(Unit, block = StartupModeCoroutine(controller, playMode))

    val lottieView =
            remember {
                LayoutInflater.from(context)
                        .inflate(R.layout.lottie_animation, null, false)
            }

    val lottieAnimationView = remember {
        // Looked up once inside the remembered layout, so each update call gets the same
        // LottieAnimationView instance.
        lottieView.findViewById<LottieAnimationView>(R.id.lottieSplash)
    }
    // animProgress and animListener are remembered across recompositions so that
    // SplashScreenUpdate can keep progress and a listener reference between calls.
    val animProgress = remember { mutableStateOf(0f) }
    val animListener = remember { mutableStateOf<Any?>(null) }
    val mainHandler = remember { SplashScreenState() }

    val modifier = Modifier.fillMaxSize()

    // factory runs once to build the view. update runs after that and again when state it reads
    // changes, each time receiving the same remembered objects.
    AndroidView(
            factory = {
                SplashScreenLaunch(
                        lottieAnimationView,
                        lottieView,
                        playMode,
                        controller,
                        mainHandler,
                        context,
                        splashVisible,
                        animProgress
                )
            },
            modifier = modifier,
            update = {
                SplashScreenUpdate(
                        playMode,
                        controller,
                        lottieAnimationView,
                        mainHandler,
                        splashVisible,
                        animProgress,
                        animListener
                )
            }
    )
}

@Composable
internal fun SplashImage(
        controller: WebAppController,
        fallBackImage: Int,
        modifier: Modifier
) {
    // Keyed on a constant, so SplashImageEffect starts once per entry into the composition.
    LaunchedEffect(true) { SplashImageEffect(controller) }

    val contentScale = ContentScale.Fit

    if (CommonMethodsUtil.livePreviewActivityVisibleState) {
        // A logo URL is checked first; otherwise a plain image URL has to be present
        val hasImage =
                !(controller.getAppConfig().splashScreen
                                ?.logoUrl == null ||
                                controller.getAppConfig().splashScreen?.logoUrl == "") ||
                        !(controller.getAppConfig().splashScreen
                                        ?.imageUrl == "" ||
                                        controller.getAppConfig().splashScreen
                                                ?.imageUrl == null)

        if (hasImage) {
            // The WITH_LOGO layout shows the logo URL; any other layout type, null included, shows
            // imageUrl. A missing value becomes an empty string.
            val imageUrl =
                    if (controller.getAppConfig().splashScreen?.layoutType
                            == "WITH_LOGO"
                    )
                            controller.getAppConfig().splashScreen?.logoUrl ?: ""
                    else
                            controller.getAppConfig().splashScreen?.imageUrl
                            ?: ""

            Image(
                    painter = rememberAsyncImagePainter(imageUrl),
                    contentDescription = "splash screen image",
                    modifier =
                            if (
                                    controller.getAppConfig().splashScreen?.layoutType !=
                                            "WITH_LOGO"
                            )
                                    Modifier.fillMaxSize()
                            else modifier,
                    contentScale = contentScale
            )
            // The early return keeps the bundled fallback below from also being drawn.
            return
        }
    }

    // The bundled resource is used only outside live preview. In live preview with no image URL,
    // nothing is drawn.
    if (!CommonMethodsUtil.livePreviewActivityVisibleState) {
        Image(
                painter = painterResource(fallBackImage),
                contentDescription = null,
                modifier = modifier,
                contentScale = contentScale
        )
    }
}

@Composable
internal fun VideoBackground(
        videoUrl: String?,
        controller: WebAppController,
        overlayOpacity: Float,
        isLottieType: Boolean
) {
    // Same mode rule as SplashAnimation: DEFAULT in live preview, otherwise the configured value,
    // which may be null.
    val playMode =
            if (CommonMethodsUtil.livePreviewActivityVisibleState) "DEFAULT"
            else controller.getAppConfig().splashScreen?.playMode

    // A remote video needs a non-blank http or https URL, compared case-insensitively. A
    // Lottie-type value only needs to be non-null because it names a bundled asset. Either failure
    // returns before any effect or player is created.
    if (!isLottieType) {
        if (videoUrl.isNullOrBlank() ||
                (!videoUrl.startsWith("https://", ignoreCase = true) &&
                        !videoUrl.startsWith("http://", ignoreCase = true))
        ) {
            return
        }
    } else {
        if (videoUrl == null) {
            return
        }
    }

    // Keyed on a constant, so the startup coroutine runs once per entry and only after the URL has
    // passed the checks above.
    LaunchedEffect(true, block = StartupModeCoroutine(controller, playMode))

    val videoPath =
            if (isLottieType) {
                "asset:///$videoUrl"
            } else videoUrl

    val context = LocalContext.current
    // Keyed on the URL, so a new URL resets readiness to false and hides the previous video until
    // the new one reports ready.
    val videoIsReady = remember(videoUrl) { mutableStateOf(false) }

    val player =
            remember(videoUrl) {
                try {
                    ExoPlayer.Builder(context)
                            .build()
                            .apply {
                                val uri =
                                        try {
                                            // https URLs are parsed as given. http URLs and asset
                                            // paths go through videoPath, which for remote videos
                                            // is the same string.
                                            if (videoUrl.startsWith(
                                                            "https://",
                                                            ignoreCase = true
                                                    )
                                            ) {
                                                Uri.parse(videoUrl)
                                            } else {
                                                Uri.parse(videoPath)
                                            }
                                        } catch (e: Exception) {
                                            null
                                        }
                                // If parsing fails, the player is still returned and gets a
                                // listener, but it has no media item and is never prepared.
                                if (uri != null) {
                                    setMediaItem(MediaItem.fromUri(uri))
                                    prepare()
                                    playWhenReady = true
                                }
                                // DEFAULT loops the single item forever. ONE_TIME, null and any
                                // other value play it once.
                                repeatMode =
                                        when (playMode) {
                                            "DEFAULT" -> Player.REPEAT_MODE_ONE
                                            "ONE_TIME" -> Player.REPEAT_MODE_OFF
                                            else -> Player.REPEAT_MODE_OFF
                                        }

                                // The listener receives videoIsReady, which it is expected to set
                                // so that the PlayerView below gets composed.
                                addListener(
                                        PlaybackStateListener(
                                                videoIsReady,
                                                playMode,
                                                controller
                                        )
                                )
                            }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }

    // Tied to the same key as the remembered player, so each player built is released once it is
    // replaced or the composable is removed.
    DisposableEffect(videoUrl) {
        onDispose {
            player?.release()
        }
    }

    // Nothing is drawn until PlaybackStateListener sets videoIsReady.
    if (videoIsReady.value) {
        Box(modifier = Modifier.fillMaxSize()) {
            AndroidView(
                    factory = {
                        PlayerView(it).apply {
                            this.player = player
                            // Playback controls are turned off and never auto-shown, so the splash
                            // video cannot be paused or scrubbed.
                            useController = false
                            // ZOOM keeps the aspect ratio and fills the view, cropping any
                            // overflow rather than letterboxing.
                            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                            controllerAutoShow = false
                            controllerShowTimeoutMs = 0
                            (videoSurfaceView as? android.view.SurfaceView)?.holder?.addCallback(VideoSurfaceCallback(player))
                        }
                    },
                    modifier = Modifier.fillMaxSize()
            )
            // Composed after the PlayerView in the same Box, so it sits on top. overlayOpacity
            // sets its black alpha: 0 leaves the video untouched and 1 hides it.
            Box(
                    modifier =
                            Modifier.fillMaxSize()
                                    .background(Color.Black.copy(alpha = overlayOpacity))
            )
        }
    }
}

@Composable
internal fun MainContent(controller: WebAppController) {
    // MainScreenEffect runs inside AppTheme, so anything it composes picks up the app theme.
    AppTheme {
        MainScreenEffect(controller)
    }
}

/**
 * With useCustomSystemBars true, status and navigation bars take their own configured colours.
 * Otherwise both use the splash background colour. Every missing colour becomes white.
 */
internal fun applySystemBarColors(controller: WebAppController) {
    setCoreSystemBarsColors(
            controller.hostActivity,
            if (controller.getAppConfig().useCustomSystemBars == true)
                    controller.getAppConfig().statusBarColor ?: "#FFFFFF"
            else
                    controller.getAppConfig().splashScreen?.backgroundColor
                        ?: "#FFFFFF",
            if (controller.getAppConfig().useCustomSystemBars == true)
                    (controller.getAppConfig().navigationBarColor ?: "#FFFFFF")
            else
                    (controller.getAppConfig().splashScreen?.backgroundColor
                        ?: "#FFFFFF"),
            controller.getAppConfig().lightSystemBarIcons == true
    )
}

/**
 * Only exceptions thrown synchronously by launchStartup reach this catch. They are printed and
 * startup carries on without rethrowing.
 */
internal fun runStartupTasks(controller: WebAppController) {
    try {
        controller.hostActivity.lifecycleScope.launchStartup(controller)
    } catch (e1: Exception) {
        e1.printStackTrace()
    }
}

/**
 * Turns (colour, optional position) pairs into a list of (position, colour) pairs that always runs
 * from 0 to 1 and never decreases. An empty input gives an empty list.
 */
internal fun buildGradientStops(stops: ArrayList<Pair<Color, Float?>>): List<Pair<Float, Color>> {
    if (stops.isEmpty()) return emptyList()

    val colors = stops.map { it.first }

    val explicitPositions = Array(stops.size) { stops[it].second }

    // Unset ends default to 0 and 1. For a single stop the one slot is set to 0 first, so the
    // last-position check finds 0 and leaves it.
    if (explicitPositions[0] == null) explicitPositions[0] = 0f
    if (explicitPositions.last() == null) explicitPositions[explicitPositions.size - 1] = 1f

    // Missing positions are spread evenly between their known neighbours
    var i = 1
    // Example: positions [null, 0.2, null, null, null] become [0, 0.2, null, null, 1]. The gap at
    // indexes 2 to 3 then runs from 0.2 to 1 in 3 steps, giving about 0.467 and 0.733.
    while (i < explicitPositions.size - 1) {
        if (explicitPositions[i] != null) {
            i++
            continue
        }

        var j = i
        // j stops at the last index at the latest, and that slot was filled above, so end is never
        // null. start is never null either, because index 0 was set and gaps are filled left to
        // right.
        while (j < explicitPositions.size - 1 && explicitPositions[j] == null) j++
        val start = explicitPositions[i - 1]!!
        val end = explicitPositions[j]!!

        val seg = j - i + 1
        // k - i + 1 counts 1, 2, … across the gap, so the filled values lie strictly between start
        // and end at even spacing.
        for (k in i until j) explicitPositions[k] = (end - start) * (k - i + 1) / seg + start
        // Jumping to j skips the gap just filled. The loop then resumes at the known position that
        // closed it.
        i = j
    }

    // A position lower than the one before it is raised to that value. Example: [0, 0.5, 0.3]
    // becomes [0, 0.5, 0.5], which yields a hard colour change at 0.5.
    for (k in 1 until explicitPositions.size) {
        if (explicitPositions[k]!! < explicitPositions[k - 1]!!) explicitPositions[k] = explicitPositions[k - 1]
    }

    // The first and last colours are repeated at 0 and 1 when the stops do not reach the ends.
    // Example: stops A at 0.2 and B at 0.8 give (0,A), (0.2,A), (0.8,B), (1,B). A single stop A
    // gives (0,A), (1,A).
    return buildList {
        if (explicitPositions[0]!! > 0f) add(0f to colors[0])
        for (idx in stops.indices) add(explicitPositions[idx]!! to colors[idx])
        if (explicitPositions.last()!! < 1f) add(1f to colors.last())
    }
}

/**
 * The check runs on a trimmed, lowercased copy. Linear examples are "45deg", "0.25turn" and "to
 * right". Radial examples are "circle", "ellipse at top" and "closest-side".
 */
internal fun isValidGradientDirection(body: String, type: GradientType): Boolean {
    val lower = body.lowercase().trim()
    return if (type == GradientType.LINEAR) {
        lower.endsWith("deg") || lower.endsWith("turn") || lower.endsWith("grad") || lower.startsWith("to ")
    } else {
        lower.startsWith("circle") || lower.startsWith("ellipse") || lower.startsWith("at ") || lower.contains(" at ") || lower.contains("closest-") || lower.contains("farthest-")
    }
}

/**
 * A token with % is divided by 100 and one without is taken as is. For example, "50%" gives 0.5,
 * "0.3" gives 0.3, and text that is not a number gives null.
 */
internal fun parsePercentStop(token: String): Float? {
    val value = token.replace("%", "").trim().toFloatOrNull()
    if (value != null) return value / (if (token.contains("%")) 100f else 1f)
    val fallback = token.replace("%", "").trim().toFloatOrNull()
    if (fallback != null) return if (fallback > 1f) fallback / 100f else fallback
    return null
}

/**
 * Any string that parseColor rejects gives null instead of throwing.
 */
internal fun parseColorOrNull(value: String): Color? = try {
    var hex = value.trim()
    // #RRGGBBAA is reordered to the #AARRGGBB form that parseColor expects
    if (hex.startsWith("#") && hex.length == 9) hex = "#${hex.substring(7, 9)}${hex.substring(1, 7)}"
    Color(android.graphics.Color.parseColor(hex))
} catch (e: Exception) { null }

internal fun navigateToSplashScreenIfNeeded(controller: WebAppController) {
    // Outside live preview, splash navigation starts only while the current route is
    // "splashScreen". A null navController gives a null route and returns early. In live preview
    // this check is skipped.
    if (!CommonMethodsUtil.livePreviewActivityVisibleState) {
        val currentScreen =
                controller.navController?.currentBackStackEntry?.destination?.route

        if (currentScreen != "splashScreen") return
    }

    try {
        val hostActivity = controller.hostActivity
        // Started on the host activity's lifecycleScope. Only exceptions thrown synchronously by
        // this call reach the catch below.
        hostActivity.lifecycleScope.launchSplashNavigation(controller, hostActivity)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Each check that navigates returns at once, so a single call moves to at most one screen. Earlier
 * checks win, and mainScreen is reached only when none of them apply.
 */
internal fun routeToStartScreen(controller: WebAppController) {

    val isLivePreviewActivity =
            CommonMethodsUtil.livePreviewActivityVisibleState

    // In live preview primaryStack is preferred and navController is the fallback. The later
    // !! uses require one of them to be non-null.
    val navigator =
            if (isLivePreviewActivity) {
                controller.primaryStack
                        ?: controller.navController
            } else {
                controller.navController
            }

    // The update screen needs settings present, enabled set to true, and updateAvailable true. Not
    // already being on that route prevents pushing it twice.
    if (controller.getAppConfig().inAppUpdate?.settings != null) {
        val updateEnabled =
                controller
                        .getAppConfig()
                        .inAppUpdate
                        ?.settings
                        ?.enabled == true

        if (updateEnabled) {
            val currentScreen =
                    navigator?.currentBackStackEntry
                            ?.destination
                            ?.route

            if (currentScreen != "inAppUpdateScreen" &&
                            controller.appUpdate.updateAvailable.value
            ) {
                navigator!!.navigate("inAppUpdateScreen")
                return
            }
        }
    }

    // Counts as enabled whenever passcode settings exist, whatever their contents.
    val passcodeEnabled =
            controller
                    .getAppConfig()
                    .passcode
                    ?.settings != null

    // The passcode screen is only reached when passcodeState is non-null, and never in live
    // preview.
    if (passcodeEnabled && controller.passcodeState != null) {
        val currentScreen =
                navigator?.currentBackStackEntry
                        ?.destination
                        ?.route

        if (currentScreen != "passcodeScreen" &&
                        !isLivePreviewActivity
        ) {
            navigator!!.navigate("passcodeScreen")
            return
        }
    }

    val expiry =
            controller
                    .getAppConfig()
                    .environmentInfo
                    ?.expiresAt

    // Expiry applies only when expiresAt is non-blank and the environment is not PRODUCTION; a
    // null environment counts as not PRODUCTION. The instant is converted to a date in the device
    // zone, so the app counts as expired from the following day, while the expiry day itself still
    // passes. An unparsable value counts as not expired.
    val expired =
            !expiry.isNullOrBlank() &&
                    controller
                            .getAppConfig()
                            .environmentInfo
                            ?.environment !=
                    Environment.PRODUCTION &&
                    try {
                        val expiryDate =
                                Instant.parse(expiry)
                                        .atZone(ZoneId.systemDefault())
                                        .toLocalDate()

                        LocalDate.now().isAfter(expiryDate)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }

    if (expired) {
        // This navigates through navController even in live preview, where navigator may be
        // primaryStack.
        controller.navController?.navigate("envErrorScreen")
        return
    }

    val onboardingPrefs =
            OnboardingPreferences(controller.hostActivity)

    val showOnboarding =
            if (isLivePreviewActivity) {
                // In live preview, onboarding shows at most once per session. The session flag is
                // set as soon as it is chosen, so later calls skip it.
                val shouldShow =
                        controller
                                .getAppConfig()
                                .onboarding
                                ?.settings
                                ?.enabled == true &&
                                controller
                                        .getAppConfig()
                                        .onboarding != null

                if (shouldShow &&
                                !CommonMethodsUtil
                                        .livePreviewOnboardingShownInSession
                ) {
                    CommonMethodsUtil
                            .livePreviewOnboardingShownInSession = true
                    true
                } else false
            } else {
                // Outside live preview, onboarding needs enabled set to true, plus at least one
                // of: alwaysShow, or shouldShowAgain returning true for the configured interval
                // and version.
                val condition =
                        controller
                                .getAppConfig()
                                .onboarding
                                ?.settings
                                ?.enabled == true &&
                                controller
                                        .getAppConfig()
                                        .onboarding != null &&
                                (
                                        controller
                                                .getAppConfig()
                                                .onboarding
                                                ?.settings
                                                ?.alwaysShow == true ||
                                                onboardingPrefs.shouldShowAgain(
                                                        controller
                                                                .getAppConfig()
                                                                .onboarding
                                                                ?.settings
                                                                ?.showInterval,
                                                        controller
                                                                .getAppConfig()
                                                                .onboarding
                                                                ?.settings
                                                                ?.version
                                                ) ||
                                                (
                                                        controller
                                                                .getAppConfig()
                                                                .onboarding
                                                                ?.settings
                                                                ?.showOnAppUpdate == true &&
                                                                onboardingPrefs.shouldShowAgain(
                                                                        controller
                                                                                .getAppConfig()
                                                                                .onboarding
                                                                                ?.settings
                                                                                ?.showInterval,
                                                                        controller
                                                                                .getAppConfig()
                                                                                .onboarding
                                                                                ?.settings
                                                                                ?.version
                                                                )
                                                )
                                )

                // When onboarding is chosen, its settings and the time are recorded so that
                // shouldShowAgain can compare against them later. apply() writes asynchronously,
                // before the navigation below.
                if (condition) {
                    onboardingPrefs.preferences
                            .edit()
                            .putBoolean(
                                    "showOnAppUpdate",
                                    controller
                                            .getAppConfig()
                                            .onboarding
                                            ?.settings
                                            ?.showOnAppUpdate ==
                                            true
                            )
                            .putInt(
                                    "versionCode",
                                    onboardingPrefs.currentVersionCode()
                            )
                            .putInt(
                                    "version",
                                    controller
                                            .getAppConfig()
                                            .onboarding
                                            ?.settings
                                            ?.version
                                            ?: 1
                            )
                            .putInt(
                                    "lastShowTimeStamp",
                                    (System.currentTimeMillis() / DateUtils.DAY_IN_MILLIS).toInt()
                            )
                            .apply()
                }
                condition
            }

    if (showOnboarding) {
        navigator!!.navigate("onboardingScreen")
        return
    }

    // When in-app purchase is enabled, this call ends here and does not navigate to mainScreen.
    if (InAppPurchaseChecker.isInAppPurchaseEnabled(
                    controller
            )
    ) {
        // Reading the lateinit property fails fast when it was never initialized
        controller.inAppPurchaseUtil
        return
    }

    val currentScreen =
            navigator?.currentBackStackEntry
                    ?.destination
                    ?.route

    // Returning while already on mainScreen prevents a duplicate navigation and a second
    // onMainScreenOpened.
    if (currentScreen == "mainScreen") return

    if (controller.getAppConfig().runOnMainScreenOpen == true) {
        // Posting with zero delay queues the call on the main looper. When routing runs on the
        // main thread, onMainScreenOpened therefore runs only after the navigate below has
        // returned.
        Handler(Looper.getMainLooper()).postDelayed(
                { onMainScreenOpened(controller) },
                0L
        )
    }

    navigator!!.navigate("mainScreen")
    controller.webChromeHelper.url
}
