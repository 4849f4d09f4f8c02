/*
 * Builds and owns the main web view screen: it keeps an AppConfig in Compose state, inflates a
 * CustomWebViewContainer, creates the first WebView and wraps the container in a
 * ScrollAwareRefreshLayout sized to the display. Property initializers and the two init blocks run
 * top to bottom, so anything that calls getAppConfig must come after configLiveData. Other classes
 * receive this controller and read its launchers, flags and state holders. resetState re-arms the
 * one-shot page flags when the shown page changes, navigateBack slides the top stacked web view
 * away to restore the one below, and updateNativeBridge attaches or detaches the JavaScript bridge
 * by page url.
 */
package app.ui

import android.os.Build
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Observer
import androidx.navigation.NavHostController
import app.bridge.BridgeCallbacks
import app.bridge.BridgeEvents
import app.bridge.DownloadHelper
import app.bridge.JsInterfaceHolder
import app.callbacks.WebViewCallbacks
import app.config.AppConfig
import app.container.ContainerEndAction
import app.container.ScriptRunner
import app.coroutines.CoroutineSupport
import app.host.ControllerHolder
import app.media.MediaCapture
import app.navigation.WebNavigator
import app.observers.ControllerObserver
import app.results.IntentResultHandler
import app.results.ResultCallback
import app.results.ResultContract
import app.purchase.InAppPurchaseUtil
import app.purchase.PurchaseSettings
import app.viewmodel.WebViewHolder
import feature.FeatureToggleHelper
import unnamed.BeaconHandler
import app.review.InAppReview
import app.setup.WebViewSetup
import app.url.UrlMatcher
import app.web.AppWebViewClient
import app.web.ChromeHelper
import app.web.LocationHelper
import app.web.WebDownloadListener
import com.reelraffle.competitions.R
import com.evrodex.AppAutoLaunchUtil
import com.evrodex.MainActivity
import com.evrodex.OrufyConnectHandlerUtil
import com.evrodex.W2NLivePreviewUtil
import com.evrodex.core_resources.core_common_methods.setCoreSystemBarsColors
import com.evrodex.web_view.CustomWebViewContainer
import java.util.Locale
import unnamed.PopupHelper

/**
 * Both constructor activities are MainActivity instances; inflation and resources use activity,
 * while observers, result registration and bar colors use hostActivity.
 */
class WebAppController(
    val activity: MainActivity,
    val hostActivity: MainActivity,
    appConfigData: AppConfig
) {
    var livePreviewUtil: W2NLivePreviewUtil? = null
    var cameraLauncher: DeviceInfoHelper? = null
    var fileChooserLauncher: DeviceInfoHelper? = null
    var videoCapture: MediaCapture? = null
    var pendingUrl: String? = null
    var downloadUrl: String? = null
    var lastUrl: String? = null
    var galleryLauncher: DeviceInfoHelper? = null
    var autoLaunchUtil: AppAutoLaunchUtil? = null
    var reviewManager: InAppReview? = null
    var locationPermissionLauncher: DeviceInfoHelper? = null
    var pendingNewWindowMessage: Message? = null
    var microphonePermissionLauncher: DeviceInfoHelper? = null
    var notificationPermissionLauncher: DeviceInfoHelper? = null
    var storagePermissionLauncher: DeviceInfoHelper? = null
    var contactsPermissionLauncher: DeviceInfoHelper? = null
    var bluetoothPermissionLauncher: DeviceInfoHelper? = null
    var isCustomViewShown: Boolean = false
    var networkObserver: Observer<*>? = null
    var popupHelper: PopupHelper? = null
    var documentPickerLauncher: DeviceInfoHelper? = null
    var qrScannerLauncher: DeviceInfoHelper? = null
    var webBridge: WebBridge? = null
    var downloadListener: WebDownloadListener? = null
    var pageHandler: PageHandler? = null
    var biometricLauncher: DeviceInfoHelper? = null
    var calendarPermissionLauncher: DeviceInfoHelper? = null
    var fullscreenContainer: FrameLayout? = null
    var phonePermissionLauncher: DeviceInfoHelper? = null
    var splashContainer: FrameLayout? = null
    var mainHolder: ControllerHolder? = null
    var chromeClient: CustomChromeClient? = null
    var orufyConnectHandlerUtil: OrufyConnectHandlerUtil? = null
    var scrollCallback: WebViewScrollCallback? = null
    var themeObserver: Observer<*>? = null
    var splashHolder: ControllerHolder? = null
    var printLauncher: DeviceInfoHelper? = null
    var rootConfigHolder: ConfigHolder? = null
    var shareLauncher: DeviceInfoHelper? = null
    var screenshotLauncher: DeviceInfoHelper? = null
    var tabConfigHolder: ConfigHolder? = null
    var overlayHolder: ControllerHolder? = null
    var imageCapture: MediaCapture? = null
    lateinit var locationManager: LocationHelper
    var videoLauncher: DeviceInfoHelper? = null
    var audioLauncher: DeviceInfoHelper? = null
    var settingsLauncher: DeviceInfoHelper? = null
    var isPageLoaded: Boolean = false
    var insetsController: WindowInsetsControllerCompat? = null
    var scriptRunner: ScriptRunner? = null
    var statusBarHeight: Int = 0
    var pageTitle: String? = null
    /**
     * Three states: null means updateNativeBridge has not yet acted, true means the bridge was
     * removed, and false means it was added.
     */
    var bridgeDetached: Boolean? = null
    var jsContentAllowed: Boolean? = null
    var isOffline: Boolean = false
    var nfcLauncher: DeviceInfoHelper? = null
    var updateLauncher: DeviceInfoHelper? = null
    var savedState: Bundle? = null
    var contactsLauncher: DeviceInfoHelper? = null
    var bridgeCallbacks: BridgeCallbacks? = null
    var menuConfigHolder: ConfigHolder? = null
    var headerLayout: RelativeLayout? = null
    var recorderLauncher: DeviceInfoHelper? = null
    var footerLayout: RelativeLayout? = null
    var scannerLauncher: DeviceInfoHelper? = null
    var userAgent: String? = null
    var navController: NavHostController? = null
    var primaryStack: NavHostController? = null
    var webSettingsHolder: ConfigHolder? = ConfigHolder()
    var frameContainer: FrameLayout? = null
    var topLayout: RelativeLayout? = null
    @JvmField var contentGroup: ViewGroup? = null
    @JvmField var fullscreenRequest: Any? = null
    var flagFive: Boolean = false
    var jsonMessageHandler: JsonMessageHandler? = null
    var pendingRequest: Any? = null
    var externalLoginUrl: String? = null
    var webViewHolder: WebViewHolder? = WebViewHolder()
    var toggleHelper: FeatureToggleHelper? = null
    var beaconHandler: BeaconHandler? = null
    var passcodeState: FeatureState? = null
    var silentPushState: FeatureState? = null
    var topBottomBarsState: FeatureState? = null
    var bottomMenuSelectionState: FeatureState? = null
    var topMenuState: FeatureState? = null
    var liveTranslateState: FeatureState? = null
    var bottomMenuState: MenuState? = null
    @JvmField var notificationRequest: NotificationRequest? = null
    var intentResultHandler: IntentResultHandler? = null
    var appInterface: PrintSessionHost? = null
    val appUpdate = AppUpdate()
    val webViewLoaded: MutableState<Boolean> = mutableStateOf(false)
    lateinit var inAppPurchaseUtil: InAppPurchaseUtil
    val purchaseSettings = PurchaseSettings(this)
    val bottomSheetVisible: MutableState<Boolean> = mutableStateOf(false)

    val ownerActivity: MainActivity = activity
    /**
     * Must stay above appConfigUrl and both init blocks, because getAppConfig reads it and its !!
     * would throw if this were still unset.
     */
    val configLiveData: MutableState<AppConfig?> = mutableStateOf(appConfigData)
    var splashColor: String = "splashScreen"
    var defaultTitle: String = ""
    /**
     * Read once during construction, so later config changes do not update it; the !! throws when
     * the config has no url.
     */
    var appConfigUrl: String = getAppConfig().url!!
    val webViewLiveData: MutableState<WebView?> = mutableStateOf(null)
    val eventBus = BridgeEvents()
    /**
     * Created on the first getScreenUtils call and cached after that.
     */
    val screenUtilsLazy: Lazy<ScreenUtils> = lazy { DataObjectThunk(0, this).invoke() as ScreenUtils }

    // One-shot page flags, restored by resetState()
    var applyHeaderPending = true
    var applyFooterPending = true
    var applyThemePending = true
    var applyScriptsPending = true
    var applyStylesPending = true
    var applyBridgePending = true

    var swipeRefreshEnabled = true
    var zoomEnabled = true
    var backNavigationEnabled = true

    val requestCodeFile = 101
    val requestCodePermission = 102
    val requestCodeCamera = 102
    val requestCodeLocation = 103
    val requestCodeSettings = 200
    val requestCodeNotification = 1003

    val cookieLiveData: MutableState<Any?> = mutableStateOf(null)
    val sslLiveData: MutableState<Any?> = mutableStateOf(null)
    val webNavigator = WebNavigator(this)
    val pageStateLiveData: MutableState<Any?> = mutableStateOf(null)
    val isLoadingLiveData: MutableState<Boolean> = mutableStateOf(false)
    val jsInterfaceStore = SnapshotStateList<Any?>()
    val dialogLiveData: MutableState<Any?> = mutableStateOf(null)
    val startupEnabled = CoroutineSupport.startupEnabledFlag()
    var isFirstLoad = true

    /**
     * Runs after every property initializer above it. It is skipped when hideSystemBars is true or
     * the device is below Android 11 (API 30).
     */
    init {
        // System bar colors come from the config, or from the splash background color
        if (getAppConfig().hideSystemBars != true && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val navigationColor = if (getAppConfig().useCustomBarColors == true) {
                getAppConfig().navigationBarColor ?: "#FFFFFF"
            } else {
                // getColor returns ARGB, and masking with 0xffffff drops the alpha. For example,
                // 0xFF1A2B3C becomes "#1A2B3C", and %06X keeps leading zeros, so 0x00FF00 gives
                // "#00FF00".
                String.format("#%06X", activity.getColor(R.color.splash_bg_color) and 0xffffff)
            }
            val statusColor = if (getAppConfig().useCustomBarColors == true) {
                getAppConfig().statusBarColor ?: "#FFFFFF"
            } else {
                String.format("#%06X", activity.getColor(R.color.splash_bg_color) and 0xffffff)
            }
            setCoreSystemBarsColors(hostActivity, statusColor, navigationColor, true)
        }
    }

    /**
     * Each of these vals is assigned exactly once in the next init block. Code that runs earlier,
     * such as the first init or the property initializers, must not read them.
     */
    val webChromeHelper: ChromeHelper
    val webViewContainer: CustomWebViewContainer?
    val webViewClient: AppWebViewClient
    val downloadManager: DownloadHelper
    val webViewFactory: WebViewFactory
    val webViewCallbacks: WebViewCallbacks
    val jsInterfaceHolder: JsInterfaceHolder
    var hasJsBridge: Boolean
    val rootView: ScrollAwareRefreshLayout
    val jsBridgeHolder: JsBridgeHolder
    val customHeadersMap: Map<String, String>?
    val fileChooser: FileChooserHelper
    val viewUpdater: ViewUpdater

    /**
     * Order matters here: the container and first web view come first, then the refresh layout
     * that holds them, and only then the helpers that are given this controller.
     */
    init {
        webChromeHelper = ChromeHelper(this)
        webViewContainer = LayoutInflater.from(activity).inflate(R.layout.web_view, null)
            .findViewById<CustomWebViewContainer>(R.id.webViewContainer)
        // rootView.addView below would throw IllegalStateException if the container still had its
        // inflated parent, so it is detached first.
        if (webViewContainer?.getParent() != null) {
            val parent = webViewContainer?.getParent() as ViewGroup
            parent.removeView(webViewContainer)
        }
        // This is the main web view. It is configured with appConfigUrl, added first to the
        // container, and published so getWebView returns it.
        val contentView = WebView(activity)
        WebViewSetup.configure(contentView, this, appConfigUrl)
        webViewContainer?.addWebView(contentView, false)
        webViewLiveData.value = contentView
        webViewClient = AppWebViewClient(hostActivity, this)
        downloadManager = DownloadHelper()
        webViewFactory = WebViewFactory(this)
        webViewCallbacks = WebViewCallbacks(this)
        ControllerObserver(this)
        jsInterfaceHolder = JsInterfaceHolder()
        // A null jsBridgeEnabled counts as false.
        hasJsBridge = getAppConfig().jsBridgeEnabled == true
        // This callback is what navigateBack invokes through onWebViewChanged after it swaps the
        // current web view.
        webViewContainer?.setOnWebViewChanged(DataObjectCallback(0, this))

        rootView = ScrollAwareRefreshLayout(activity).apply {
            id = View.generateViewId()
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        }
        rootView.addView(webViewContainer)

        // An AndroidX rule requires registerForActivityResult to run before the activity reaches
        // STARTED, so this controller must be built early in the activity's life. The returned
        // launcher is not kept.
        if (getAppConfig().features?.toggle?.enabled == true) {
            hostActivity.registerForActivityResult(ResultContract(9), ResultCallback(5, this))
        }
        val displayMetrics = activity.getResources().getDisplayMetrics()
        val widthPx = displayMetrics.widthPixels
        val heightPx = displayMetrics.heightPixels
        // These exact-pixel params replace the MATCH_PARENT ones. The view is then measured and
        // laid out by hand so it has real bounds before it is attached; a 1080x2340 display gives
        // a layout of (0, 0, 1080, 2340).
        rootView.layoutParams = ViewGroup.LayoutParams(widthPx, heightPx)
        rootView.measure(
            View.MeasureSpec.makeMeasureSpec(widthPx, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(heightPx, View.MeasureSpec.EXACTLY)
        )
        rootView.layout(0, 0, rootView.getMeasuredWidth(), rootView.getMeasuredHeight())
        jsBridgeHolder = JsBridgeHolder(this, activity)
        fileChooser = FileChooserHelper(this)
        viewUpdater = ViewUpdater(this)

        val headers = getAppConfig().customRequestHeaders
        Log.d("W2N_CUSTOM_HEADER", "Loaded customRequestHeaders = $headers")
        // The result is null when the config has no headers or an empty list. It is an empty map
        // when every entry is dropped for a null or blank key or value.
        customHeadersMap = if ((headers?.size ?: 0) > 0) {
            headers
                ?.filter { !it.key.isNullOrBlank() && !it.value.isNullOrBlank() }
                ?.associate { header ->
                    val headerKey = header.key!!.replace(Regex("\\s"), "-")
                    // The key above has each whitespace character turned into '-', so "X App Id"
                    // becomes "X-App-Id". The raw value is kept here as a fallback.
                    val selectedValue = header.value!!
                    // Matching ignores case, so "Language" and "LANGUAGE" both select the device
                    // language.
                    val valueType = selectedValue.lowercase(Locale.ROOT)
                    // Device info is fetched again for each header entry.
                    val deviceInfo = DeviceInfoHelper.getDeviceInfo(activity)
                    // Placeholder values are replaced by device and app details
                    var generatedValue = when (valueType) {
                        "language" -> deviceInfo["language"].toString()
                        "device" -> deviceInfo["model"].toString().replace(" ", "_", false)
                        "os" -> deviceInfo["osVersion"].toString()
                        "appid" -> deviceInfo["appId"].toString()
                        "version" -> deviceInfo["appVersion"].toString()
                        "platform" -> "android"
                        else -> ""
                    }
                    // An unknown placeholder produces "", so the configured text is sent
                    // unchanged; "abc123" is sent as "abc123". A missing device-info key is
                    // different: it gives the string "null", which is not blank.
                    if (generatedValue.isBlank()) {
                        generatedValue = selectedValue
                    }
                    Log.d(
                        "W2N_CUSTOM_HEADER",
                        "Header Key: $headerKey | Selected Value: $selectedValue | Generated Value: $generatedValue"
                    )
                    // With associate, a later entry replaces an earlier one that has the same key.
                    // "A B" and "A-B" both become "A-B", and the last one wins.
                    headerKey to generatedValue
                }
                ?: emptyMap()
        } else {
            null
        }
        Log.d("W2N_CUSTOM_HEADER", "Final customHeadersMap = $customHeadersMap")
    }

    /**
     * The !! throws if configLiveData is ever set to null. Reading it inside a composition also
     * makes that composition track config changes.
     */
    fun getAppConfig(): AppConfig {
        return configLiveData.value!!
    }

    /** Closes the upload sheet. */
    fun hideBottomSheet() {
        bottomSheetVisible.value = false
    }

    fun getScreenUtils(): ScreenUtils {
        return screenUtilsLazy.value
    }

    /**
     * This returns the web view published in init. navigateBack changes the container's
     * currentWebView but does not write this state.
     */
    fun getWebView(): WebView? {
        return webViewLiveData.value
    }

    /**
     * Re-arms every one-shot flag and drops the stored JS interfaces. Listeners then get progress
     * 99 followed by 100 on the same channel CustomChromeClient.onProgressChanged feeds; nothing
     * is published when scriptRunner is null.
     */
    fun resetState() {
        applyStylesPending = true
        applyBridgePending = true
        applyHeaderPending = true
        applyFooterPending = true
        applyThemePending = true
        applyScriptsPending = true

        if (jsInterfaceStore.isNotEmpty()) {
            jsInterfaceStore.clear()
        }

        scriptRunner?.let {
            val component = it.progress
            component.publish(99)
            component.publish(100)
        }
    }

    /**
     * The last entry of the container's webViews is the top one. Back is a no-op here while one
     * view or none remains.
     */
    fun navigateBack() {
        val container = webViewContainer ?: return
        val webViews = container.webViews
        if (webViews.size <= 1) return

        // The leaving view is removed from the list before its animation starts, so the list
        // already reflects the new top.
        val leaving = webViews.removeAt(webViews.lastIndex)
        val restoring = webViews.last()

        (restoring.parent as? ViewGroup)?.removeView(restoring)
        restoring.translationX = -container.getWidth().toFloat()
        container.addView(restoring, 0)

        leaving.animate()
            .translationX(container.getWidth().toFloat())
            .setDuration(300L)
            .setInterpolator(DecelerateInterpolator())
            .withEndAction(ContainerEndAction(container, leaving, 1))
            .start()

        restoring.animate()
            .translationX(0.0f)
            .setDuration(300L)
            .setInterpolator(DecelerateInterpolator())
            .start()

        // The current view switches at once, before either animation ends.
        container.currentWebView = restoring
        container.onWebViewChanged?.invoke(restoring)
        // Resetting here lets the restored page get the header, footer, theme, script, style and
        // bridge steps applied again.
        resetState()
    }

    companion object {
        /**
         * Decision table. If enabled is null, nothing changes; if it is false, the bridge is
         * removed. When enabled is true but allowedDomains is absent, nothing changes. Otherwise
         * an allowed url adds the bridge unless it is already attached (false), and a disallowed
         * url removes it unless it is already detached (true).
         */
        @JvmStatic
        fun updateNativeBridge(controller: WebAppController, pageUrl: String?) {
            if (controller.getAppConfig().nativeBridge?.enabled == null) return
            if (controller.getAppConfig().nativeBridge?.enabled == false) {
                // Bridge turned off in the config: always detach it
                controller.getWebView()?.removeJavascriptInterface("WebToNativeInterface")
                controller.bridgeDetached = true
                return
            }

            val domains = controller.getAppConfig().nativeBridge?.allowedDomains ?: return
            // A null page url is matched as "".
            val url = pageUrl ?: ""
            val isAllowed = UrlMatcher.matches(domains, url, controller.getAppConfig().urlMatchRules)
            // While this is null, the first call always adds or removes the bridge.
            val bridgeState = controller.bridgeDetached

            if (bridgeState == false || !isAllowed) {
                if (bridgeState != true && !isAllowed) {
                    controller.getWebView()?.removeJavascriptInterface("WebToNativeInterface")
                    controller.bridgeDetached = true
                }
            } else {
                // webBridge!! throws if the bridge object was never set. Android exposes an added
                // interface to JavaScript only after the page next loads.
                controller.getWebView()?.addJavascriptInterface(
                    controller.webBridge!!,
                    "WebToNativeInterface"
                )
                controller.bridgeDetached = false
            }
        }
    }
}
