/*
 * Declares the kotlinx.serialization model of the app's JSON configuration. Each property is
 * nullable and defaults to null, so a key absent from the JSON decodes to null. Each reader
 * supplies its own fallback, as the splash route does with a white background. Nested classes
 * mirror nested JSON objects, and parts whose shape varies are kept as raw JsonElement.
 */
package app.config

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/** The app's configuration, read from the config file in assets (see AppConfigObject). */
@Serializable
class AppConfig(
    val url: String? = null,
    val customRequestHeaders: List<Header>? = null,
    val splashScreen: SplashScreen? = null,
    val hideSystemBars: Boolean? = null,
    val disableEdgeToEdge: Boolean? = null,
    val transparentSystemBars: Boolean? = null,
    val useCustomBarColors: Boolean? = null,
    val useCustomSystemBars: Boolean? = null,
    val statusBarColor: String? = null,
    val navigationBarColor: String? = null,
    val useDarkIcons: Boolean? = null,
    val lightSystemBarIcons: Boolean? = null,
    val barTheme: BarTheme? = null,
    val fullScreen: Boolean? = null,
    val pullToRefresh: Boolean? = null,
    val pullToRefreshRules: RefreshRules? = null,
    val jsBridgeEnabled: Boolean? = null,
    val nativeBridge: NativeBridgeSettings? = null,
    val urlMatchRules: EnvironmentConfig? = null,
    val urlMatchOptions: EnvironmentConfig? = null,
    val features: Features? = null,
    val toggleEnabled: Boolean? = null,
    val isMediaTrackingEnabled: Boolean? = null,
    val navigationSettings: NavigationSettings? = null,
    val externalLogin: ExternalLogin? = null,
    val cookieSettings: CookieSettings? = null,
    val exitSettings: ExitSettings? = null,
    val passcode: FeatureSettings? = null,
    val bluetoothBeaconConfig: BeaconConfig? = null,
    val silentPush: FeatureSettings? = null,
    val topBottomBars: FeatureSettings? = null,
    val bottomMenuSelection: ItemList? = null,
    val bottomMenu: ItemList? = null,
    val topMenu: ItemList? = null,
    val liveTranslate: FeatureSettings? = null,
    val inAppUpdate: InAppUpdate? = null,
    val environmentInfo: EnvironmentInfo? = null,
    val onboarding: Onboarding? = null,
    val runOnMainScreenOpen: Boolean? = null,
    val launchAfterReboot: Boolean? = null,
    val purchases: PurchaseOptions? = null,
)

@Serializable
class Header(val key: String? = null, val value: String? = null)

/**
 * backgroundColor may be a plain colour or a CSS gradient string. playMode "ONE_TIME" plays the
 * Lottie animation once and then ends the splash. Any other value, null included, loops it.
 */
@Serializable
class SplashScreen(
    val playMode: String? = null,
    val logoUrl: String? = null,
    val imageUrl: String? = null,
    val layoutType: String? = null,
    val backgroundColor: String? = null,
    val dismissSettings: DismissSettings? = null,
    /** What the splash shows: "IMAGE" (the default), "LOTTIE" or "VIDEO". */
    val type: String? = null,
    /** The Lottie animation, a file in the app's assets; "splash.json" when unset. */
    val lottieAsset: String? = null,
    val videoUrl: String? = null,
    /** How much black covers the video, 0 to 1. */
    val overlayOpacity: Float? = null,
)

@Serializable
class DismissSettings(val mode: String? = null, val durationSeconds: Int? = null, val progressThreshold: Int? = null)

/**
 * The main screen registers its extra configuration-change theme listener only when style.color is
 * non-null.
 */
@Serializable
class BarTheme(val style: PageTheme? = null)

@Serializable
class PageTheme(val color: String? = null)

@Serializable
class NativeBridgeSettings(val enabled: Boolean? = null, val allowedDomains: List<String>? = null)

/** How configured url patterns are matched against page urls. */
@Serializable
class EnvironmentConfig

@Serializable
class Features(val toggle: Toggle? = null)

@Serializable
class Toggle(val enabled: Boolean? = null)

/**
 * A null or empty entries list leaves the main screen without a tab drawer. Otherwise each entry
 * becomes one drawer row titled by its title, or blank when that is null.
 */
@Serializable
class NavigationSettings(val entries: List<TabInfo>? = null)

@Serializable
class TabInfo(val title: String? = null)

@Serializable
class ExternalLogin(val urls: List<ExternalUrl>? = null)

@Serializable
class ExternalUrl(val url: String? = null)

/**
 * cookieConfig stays raw JSON for its reader to interpret. cookieExpiryDays is a string, so any
 * number in it has to be parsed by the caller.
 */
@Serializable
class CookieSettings(val cookieConfig: JsonElement? = null, val cookieExpiryDays: String? = null)

@Serializable
class ExitSettings(val exitMode: String? = null, val exitMessage: String? = null)

/**
 * One shape is shared by passcode, silentPush, topBottomBars and liveTranslate. Each carries only
 * a Toggle with an optional enabled flag.
 */
@Serializable
class FeatureSettings(val settings: Toggle? = null)

/**
 * Beacons are kept as raw JSON elements, so entries of any shape decode without a typed model.
 */
@Serializable
class BeaconConfig(val beacons: List<JsonElement>? = null)

/**
 * Menu items stay raw JSON elements and are decoded into no fixed type.
 */
@Serializable
class ItemList(val items: List<JsonElement>? = null)

@Serializable
class InAppUpdate(val settings: BackgroundSettings? = null)

/** The update dialog's settings. */
@Serializable
class BackgroundSettings(
    val enabled: Boolean? = null,
    val updateButtonText: String? = null,
    val laterButtonText: String? = null,
)

/**
 * Decoded from the exact constant name, such as "STAGING". With default Json settings, any other
 * string fails the whole config decode.
 */
@Serializable
enum class Environment { DEVELOPMENT, STAGING, PRODUCTION }

/**
 * expiresAt stays a string; nothing here parses it as a time.
 */
@Serializable
class EnvironmentInfo(val environment: Environment? = null, val expiresAt: String? = null)

@Serializable
class Onboarding(val settings: OnboardingSettings? = null)

@Serializable
class OnboardingSettings(
    val enabled: Boolean? = null,
    val alwaysShow: Boolean? = null,
    val showInterval: Int? = null,
    val version: Int? = null,
    val showOnAppUpdate: Boolean? = null,
)

@Serializable
class PurchaseOptions(val required: Boolean? = null, val products: List<String>? = null)

/** Urls where pull to refresh is off: "*" patterns, each with optional url match types ("exact" or "start" by url). */
@Serializable
class RefreshRules(val excludedUrls: List<String>? = null, val matchTypes: List<Map<String, String>>? = null)
