/*
 * Starts the app three times with launchAfterReboot on and checks the overlay permission prompt.
 * On each of the first two starts, the test taps the dialog's negative button, and the denial
 * count kept in shared preferences rises to 1 and then 2. The third start shows no dialog.
 */
package com.evrodex

import android.app.AlertDialog
import android.content.Context
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class AppAutoLaunchUtilTest {
    @After
    fun settle() = AppStart.settle()

    private val config = """{"url":"https://example.com/","launchAfterReboot":true}"""

    /**
     * Reads 0 when no denial has been stored yet.
     */
    private fun denyCount(activity: MainActivity) =
        activity.getSharedPreferences("auto_app_launch_cache", Context.MODE_PRIVATE).getInt("OVERLAY_PERMISSION_COUNT", 0)

    @Test
    fun overlayPromptCountsDenialsAndStopsAfterTwo() {
        repeat(2) { n ->
            val activity = AppStart.start(config, 0).get()
            // Each start uses 0 seconds of looper idling, and the dialog is already showing when
            // start returns.
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            assertEquals("Permission required", shadowOf(dialog).title)
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(n + 1, denyCount(activity))
            // Without the reset, the next iteration could read this same dialog, and the last
            // assertion could never see null.
            ShadowAlertDialog.reset()
        }
        AppStart.start(config, 0)
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog())
    }
}
