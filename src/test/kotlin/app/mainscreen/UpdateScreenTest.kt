/*
 * Checks the in-app update sheet. Updates are enabled and updateAvailable is set right after
 * start, then 3 s of clock pass. A dialog then shows the configured button text next to Later, and
 * pressing Later leaves the route history at splash, update, main.
 */
package app.mainscreen

import android.os.Looper
import com.evrodex.AppStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class UpdateScreenTest {
    @After
    fun settle() = AppStart.settle()

    @Test
    fun updateSheetShowsItsButtonsAndLaterGoesOnToTheMainScreen() {
        val activity = AppStart.start("""{"url":"https://example.com/","inAppUpdate":{"settings":{"enabled":true,"updateButtonText":"Get it"}}}""", 0).get()
        activity.controller.appUpdate.updateAvailable.value = true
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // The sheet is the latest dialog, so its texts are read from the dialog window's decor
        // view and not the activity's.
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(AppStart.texts(sheet).containsAll(listOf("Get it", "Later")))
        AppStart.click(sheet, "Later")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(listOf("splashScreen", "inAppUpdateScreen", "mainScreen"), AppStart.routes(activity))
    }
}
