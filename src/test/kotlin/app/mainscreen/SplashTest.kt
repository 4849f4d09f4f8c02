/*
 * Checks each splash kind, and the status bar icon colour while the splash shows. Every start
 * passes 0 seconds and moves the main looper clock itself. After 300 ms the splash must be the
 * only route, and with ONE_TIME play it gives way to the main screen within 3 s more.
 */
package app.mainscreen

import android.os.Looper
import androidx.core.view.WindowInsetsControllerCompat
import androidx.media3.ui.PlayerView
import com.airbnb.lottie.LottieAnimationView
import com.evrodex.AppStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    @After
    fun settle() = AppStart.settle()

    @Test
    fun eachSplashKindShowsWithItsBarsThenGivesWayToTheMainScreen() {
        // IMAGE has no view class to look for. LOTTIE and VIDEO must put a LottieAnimationView or
        // a PlayerView into the window.
        for ((type, view) in listOf("IMAGE" to null, "LOTTIE" to LottieAnimationView::class.java, "VIDEO" to PlayerView::class.java)) {
            val activity = AppStart.start(
                """{"url":"https://example.com/","splashScreen":{"type":"$type","playMode":"ONE_TIME",
                "backgroundColor":"#FAFAFA","videoUrl":"https://example.com/splash.mp4"}}""", 0
            ).get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            // type is the assert message, so a failure names the splash kind that broke.
            assertEquals(type, listOf("splashScreen"), AppStart.routes(activity))
            if (view != null) assertTrue(type, AppStart.views(activity.window.decorView).any { view.isInstance(it) })
            // The light splash colour asks for dark bar icons.
            assertTrue(type, WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightStatusBars)
            // Well before the 10 s fallback: the splash ended by itself (played once).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            assertEquals(type, "mainScreen", AppStart.routes(activity).last())
        }
    }

    @Test
    fun customBarColoursWithDarkIconsAskForDarkIconsOnADarkColour() {
        val activity = AppStart.start(
            """{"url":"https://example.com/","useCustomBarColors":true,"useDarkIcons":true,
            "statusBarColor":"#101010","navigationBarColor":"#101010","splashScreen":{"type":"LOTTIE"}}""", 0
        ).get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(listOf("splashScreen"), AppStart.routes(activity))
        // With useCustomBarColors and useDarkIcons, the light-status-bar flag (dark icons) is on
        // even over #101010. This is the opposite of what the colour alone would give.
        assertTrue(WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightStatusBars)
    }
}
