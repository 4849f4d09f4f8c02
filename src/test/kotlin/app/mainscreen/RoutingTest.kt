/*
 * Checks which screen the start sequence ends on for different configs: splash duration, a
 * progress threshold, update, environment expiry, purchases, onboarding and passcode. startRoute
 * starts the app with a config and a splash wait in seconds, then returns the last route. Tests
 * that call it several times depend on what earlier starts saved, such as onboarding seen or a
 * passcode chosen.
 */
package app.mainscreen

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.evrodex.AppStart
import com.evrodex.MainActivity
import com.evrodex.core_resources.app_config.AppConfigObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RoutingTest {
    @After
    fun settle() = AppStart.settle()

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    /**
     * seconds goes to AppStart.start and defaults to 3. Tests that pass 0 move the clock
     * themselves with idle.
     */
    private fun startRoute(json: String, seconds: Long = 3) = AppStart.routes(AppStart.start(json, seconds).get()).last()
    private val url = """"url":"https://example.com/""""

    @Test
    fun fixedDurationWaitsItsSeconds() {
        val activity = AppStart.start("""{$url,"splashScreen":{"dismissSettings":{"mode":"FIXED_DURATION","durationSeconds":4}}}""", 0).get()
        // 3.8 s into a 4 s FIXED_DURATION the splash is still up. 0.4 s more passes the 4 s mark,
        // and the main screen shows.
        idle(3800)
        assertEquals("splashScreen", AppStart.routes(activity).last())
        idle(400)
        assertEquals("mainScreen", AppStart.routes(activity).last())
    }

    @Test
    fun aLoadingPageIsWaitedForUntilItsProgressReachesTheThreshold() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The config is written to the OTA file before the activity is created, so this config is
        // the one read at create.
        File(context.filesDir, AppConfigObject.OTA_CONFIG_FILE).writeText("""{$url,"splashScreen":{"dismissSettings":{"progressThreshold":80}}}""")
        val app = Robolectric.buildActivity(MainActivity::class.java).create()
        val controller = app.get().controller
        val webView = controller.getWebView()!!
        // The page starts before start and resume, so the splash begins with a page already
        // loading.
        controller.webViewClient.onPageStarted(webView, "https://example.com/", null)
        app.start().postCreate(null).resume().visible()
        controller.chromeClient!!.onProgressChanged(webView, 60)
        // 60 is below the threshold of 80, so even 5 s later the splash stays.
        idle(5000)
        assertEquals("splashScreen", AppStart.routes(app.get()).last())
        // 85 passes 80, and within 1.1 s the main screen replaces the splash.
        controller.chromeClient!!.onProgressChanged(webView, 85)
        idle(1100)
        assertEquals("mainScreen", AppStart.routes(app.get()).last())
    }

    @Test
    fun startScreenRulesInTheirOrder() {
        val expired = """"expiresAt":"2020-01-01T00:00:00Z""""
        // An update comes first, then expiry, which holds only outside PRODUCTION.
        val updating = AppStart.start("""{$url,"inAppUpdate":{"settings":{"enabled":true}},"environmentInfo":{"environment":"STAGING",$expired}}""", 0).get()
        // updateAvailable is set before the 3 s idle, so the route after the splash is the update
        // screen.
        updating.controller.appUpdate.updateAvailable.value = true
        idle(3000)
        assertEquals(listOf("splashScreen", "inAppUpdateScreen"), AppStart.routes(updating))
        assertEquals("envErrorScreen", startRoute("""{$url,"environmentInfo":{"environment":"STAGING",$expired}}"""))
        // In PRODUCTION the expiry is ignored, so the start reaches the main screen.
        assertEquals("mainScreen", startRoute("""{$url,"environmentInfo":{"environment":"PRODUCTION",$expired}}"""))
        // Purchases required and not made: the start stops at the gate, past the splash's fallback.
        assertEquals("splashScreen", startRoute("""{$url,"purchases":{"required":true,"products":["full"]}}""", 15))
    }

    @Test
    fun onboardingShowsOnceAndNotAgainInsideItsInterval() {
        val json = """{$url,"onboarding":{"settings":{"enabled":true,"showInterval":7,"version":2}}}"""
        // The first start shows onboarding. A second start with version 2 falls inside the 7-day
        // showInterval and goes straight to main. Raising version to 3 shows onboarding again.
        assertEquals("onboardingScreen", startRoute(json))
        assertEquals("mainScreen", startRoute(json))
        assertEquals("onboardingScreen", startRoute(json.replace("\"version\":2", "\"version\":3")))
        // alwaysShow brings onboarding back even though it was already seen. Pressing Get started
        // moves on to the main screen.
        val always = AppStart.start(json.replace("\"enabled\":true", "\"enabled\":true,\"alwaysShow\":true")).get()
        AppStart.click(always.window.decorView, "Get started")
        idle(100)
        assertEquals(listOf("splashScreen", "onboardingScreen", "mainScreen"), AppStart.routes(always))
    }

    @Test
    fun aPasscodeTurnedOffIsForgottenAndChosenAnewWhenTurnedOn() {
        val on = """{$url,"passcode":{"settings":{"enabled":true}}}"""
        val first = AppStart.start(on).get()
        // A passcode chosen while enabled is asked for at the next start. A start with no passcode
        // settings drops it, so the next enabled start asks for a new one.
        assertTrue("Choose a passcode" in AppStart.texts(first.window.decorView))
        AppStart.type(first.window.decorView, "4321")
        AppStart.click(first.window.decorView, "Continue")
        idle(100)
        assertEquals("mainScreen", AppStart.routes(first).last())
        assertTrue("Enter passcode" in AppStart.texts(AppStart.start(on).get().window.decorView))
        assertEquals("mainScreen", startRoute("""{$url}"""))
        assertTrue("Choose a passcode" in AppStart.texts(AppStart.start(on).get().window.decorView))
    }
}
