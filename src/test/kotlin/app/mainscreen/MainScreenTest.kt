/*
 * Starts MainActivity under Robolectric through AppStart with a config JSON, then checks the main
 * screen. The tests cover where the web view sits, the move to the no-internet screen and back,
 * pull to refresh and its exclusion rules, back handling with a two-press exit, bar colours, media
 * tracking, rotation and system bar insets. routePending is re-armed before each test and
 * AppStart.settle runs after each, so one test's routing does not leak into the next.
 */
package app.mainscreen

import android.content.res.Configuration
import android.net.ConnectivityManager
import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import android.net.NetworkInfo
import android.os.Looper
import android.view.WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
import android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
import android.webkit.WebView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evrodex.AppStart
import com.evrodex.core_resources.app_config.AppConfigObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import urls.UrlRules
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @After
    fun settle() = AppStart.settle()

    /**
     * Moves the main looper's clock forward by ms and runs whatever falls due. With 0 it only runs
     * what is already queued.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Each test is a new process for the app: the splash's one-shot routing flag is armed again. */
    @Before
    fun newProcess() {
        routePending = true
    }

    /**
     * Config fragment shared by two tests: pull to refresh is on, and every URL under /shop/ is
     * excluded by the wildcard.
     */
    private val rules = """"pullToRefresh":true,"pullToRefreshRules":{"excludedUrls":["https://example.com/shop/*"]}"""

    @Test
    fun mainScreenShowsThePageAndFollowsTheConnection() {
        val activity = AppStart.start("""{"url":"https://example.com/"}""").get()
        val c = activity.controller
        val shown = AppStart.views(activity.window.decorView).toList()
        // The web view sits two levels below rootView, and rootView itself is in the window's view
        // tree.
        assertTrue(shown.contains(c.rootView) && c.getWebView()!!.parent.parent === c.rootView)
        assertTrue(shown.contains(c.topLayout!!) && shown.contains(c.frameContainer!!))

        val cm = activity.getSystemService(ConnectivityManager::class.java)!!
        // Network has no public constructor, so reflection builds one with id 1 to hand to the
        // registered callbacks.
        val network = android.net.Network::class.java.getConstructor(Int::class.java).newInstance(1)
        val callbacks = shadowOf(cm).networkCallbacks
        assertTrue(c.webChromeHelper.isRegistered && callbacks.isNotEmpty())
        // The active network is set to disconnected before onLost, so any check of the active
        // network agrees with the callback.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
        callbacks.forEach { it.onLost(network) }
        idle()
        // After idle, the lost network has moved the app to noInternetScreen, and its message is
        // on screen.
        assertEquals("noInternetScreen", AppStart.routes(activity).last())
        assertTrue("No internet connection" in AppStart.texts(activity.window.decorView))
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        callbacks.forEach { it.onAvailable(network) }
        idle()
        assertEquals("mainScreen", AppStart.routes(activity).last())
    }

    @Test
    fun aPullReloadsOnceAndIsRefusedWhereTheRulesExcludeIt() {
        val activity = AppStart.start("""{"url":"https://example.com/",$rules}""").get()
        val c = activity.controller
        val loads = mutableListOf<String>()
        var page = "https://example.com/news"
        // getUrl reads page and loadUrl only records its argument, so loads counts exactly the
        // reloads a pull asks for.
        c.webViewLiveData.value = object : WebView(activity) {
            override fun getUrl() = page
            override fun loadUrl(url: String, headers: Map<String, String>) { loads += url }
        }
        val layout = c.rootView
        // Calls the SwipeRefreshLayout's private listener through reflection, the way a finger
        // pull would.
        fun pull() = ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(layout, "mListener").onRefresh()
        assertTrue(layout.isEnabled)
        layout.isRefreshing = true
        // Two pulls before the page finishes give a single reload.
        pull(); pull()
        idle()
        assertEquals(listOf("https://example.com/news"), loads)
        // The page finishing turns the refresh spinner off.
        c.webViewClient.onPageFinished(c.getWebView()!!, "https://example.com/news")
        idle()
        assertFalse(layout.isRefreshing)

        page = "https://example.com/shop/cart"
        // Starting a page under /shop/ disables the layout. A pull after that neither reloads nor
        // leaves the spinner on, so loads stays at one.
        c.webViewClient.onPageStarted(c.getWebView()!!, page, null)
        idle()
        layout.isRefreshing = true
        pull()
        assertFalse(layout.isEnabled || layout.isRefreshing)
        assertEquals(1, loads.size)
    }

    @Test
    fun backGoesBackInThePageThenExitsOnASecondPressWithin2s() {
        // In CONFIRMATION mode the first back press with no page history shows exitMessage. Only a
        // second press within 2 s finishes the activity.
        val activity = AppStart.start("""{"url":"https://example.com/","exitSettings":{"exitMode":"CONFIRMATION","exitMessage":"Tap again"}}""").get()
        val web = shadowOf(activity.controller.getWebView()!!)
        web.setCanGoBack(true)
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, web.goBackInvocations)
        web.setCanGoBack(false)
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals("Tap again", ShadowToast.getTextOfLatestToast())
        // 2.1 s later the window has closed, so this press counts as a new first press and does
        // not finish.
        idle(2100)
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.isFinishing)
        // 1 s after that press is inside the window, so the activity finishes. goBack stays at one
        // because canGoBack was false for every later press.
        idle(1000)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
        assertEquals(1, web.goBackInvocations)
    }

    /**
     * With targetSdk 35 on API 35 the window ignores bar colours (edge to edge is enforced), so the
     * colours show in the icon contrast they choose: light icons on the dark status bar, dark on the light navigation bar.
     */
    @Test
    fun configuredBarColoursSetTheIconContrast() {
        val activity = AppStart.start("""{"url":"https://example.com/","statusBarColor":"#102030","navigationBarColor":"#F0F0F0"}""").get()
        assertEquals(listOf(0xFF102030.toInt(), 0xFFF0F0F0.toInt()), listOf(activity.window.statusBarColor, activity.window.navigationBarColor))
        val appearance = activity.window.decorView.windowInsetsController!!.systemBarsAppearance
        // Masking keeps only the two light-bar flags. The navigation flag, which asks for dark
        // icons, is set for #F0F0F0. The status flag stays clear for #102030.
        assertEquals(APPEARANCE_LIGHT_NAVIGATION_BARS, appearance and (APPEARANCE_LIGHT_STATUS_BARS or APPEARANCE_LIGHT_NAVIGATION_BARS))
    }

    @Test
    fun refreshRules() {
        val c = AppStart.start("""{"url":"https://example.com/"}""").get().controller
        fun allowed(config: String, url: String?): Boolean {
            // Each call puts a freshly decoded config into configLiveData and asks UrlRules
            // directly, so the rules are checked without loading a page.
            c.configLiveData.value = AppConfigObject.decode("""{"url":"https://example.com/",$config}""")
            return UrlRules.isRefreshAllowed(c, url)
        }
        assertFalse(allowed(""""pullToRefresh":false""", "https://example.com/a"))
        // With no rules block, even a /shop/ URL is allowed.
        assertTrue(allowed(""""pullToRefresh":true""", "https://example.com/shop/a"))
        assertFalse(allowed(rules, "https://example.com/shop/a"))
        assertTrue(allowed(rules, "https://example.com/shopping"))
        // A null URL is allowed once the global switch is on.
        assertTrue(allowed(rules, null))
        // matchTypes maps a pattern to how it matches: exact for /x alone, start for any URL
        // beginning with the m. host. "none" in excludedUrls matches none of the URLs tried here.
        val exact = """"pullToRefresh":true,"pullToRefreshRules":{"excludedUrls":["none"],"matchTypes":[{"https://example.com/x":"exact","https://m.example.com/":"start"}]}"""
        assertFalse(allowed(exact, "https://example.com/x"))
        // /x/y is not exactly /x, so the exact rule does not exclude it.
        assertTrue(allowed(exact, "https://example.com/x/y"))
        assertFalse(allowed(exact, "https://m.example.com/y"))
        idle() // lets Compose take the config changes before the next test
    }

    @Test
    fun pageLoadedWithMediaTrackingInstallsTheTrackerScript() {
        val activity = AppStart.start("""{"url":"https://example.com/","isMediaTrackingEnabled":true}""").get()
        val webView = activity.controller.getWebView()!!
        // At 60% progress, no script containing mediaElement has been evaluated yet.
        activity.controller.chromeClient!!.onProgressChanged(webView, 60)
        assertEquals(null, shadowOf(webView).lastEvaluatedJavascript?.takeIf { "mediaElement" in it })
        // Reaching 100 runs the tracker script, which loops over the page's video elements.
        activity.controller.chromeClient!!.onProgressChanged(webView, 100)
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.contains("let media = document.getElementsByTagName('video')[i]"))
    }

    @Test
    fun turningTheDeviceKeepsTheActivityAndHidesThePageForTheTurn() {
        val controller = AppStart.start("""{"url":"https://example.com/"}""")
        val activity = controller.get()
        val routes = AppStart.routes(activity)
        // The same activity survives the orientation change, and the route history is unchanged.
        controller.configurationChange(Configuration(activity.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        assertSame(activity, controller.get())
        assertEquals(routes, AppStart.routes(activity))
        // rootView is hidden during the turn and shown again once 300 ms have passed.
        assertEquals(View.INVISIBLE, activity.controller.rootView.visibility)
        idle(300)
        assertEquals(View.VISIBLE, activity.controller.rootView.visibility)
    }

    @Test
    fun thePageStaysBetweenTheSystemBars() {
        val activity = AppStart.start("""{"url":"https://example.com/"}""").get()
        // Robolectric's window has no bars: the insets a device gives reach the window.
        val bars = WindowInsetsCompat.Builder().setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 30, 0, 40)).build()
        activity.window.decorView.dispatchApplyWindowInsets(bars.toWindowInsets())
        idle()
        val root = activity.controller.rootView
        val at = IntArray(2).also { root.getLocationInWindow(it) }
        // The top inset of 30 puts rootView at y 30. The bottom inset of 40 makes it end 40 px
        // above the bottom of the decor view.
        assertEquals(30, at[1])
        assertEquals(activity.window.decorView.height - 40, at[1] + root.height)
    }
}
