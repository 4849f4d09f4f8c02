package com.evrodex

import android.Manifest
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import com.evrodex.core_resources.app_config.AppConfigObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start. Run as the README's start command with -Dapp.config=FILE to start the app with that
 * config; it prints what the app shows and saves target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @After
    fun settle() = AppStart.settle()

    @Test
    fun appStartsAndLoadsTheConfiguredSiteWithItsHeaders() {
        val given = System.getProperty("app.config")?.takeIf { it.isNotBlank() }?.let { File(it).readText() }
        val json = given ?: """{"url":"https://example.com/start","customRequestHeaders":[
            {"key":"X App Id","value":"appid"},{"key":"X-Platform","value":"Platform"},{"key":"X-Team","value":"blue"},
            {"key":" ","value":"dropped"},{"key":"X-Empty","value":""}]}"""
        val config = AppConfigObject.decode(json)
        val activity = AppStart.start(json).get()
        AppStart.report(activity, File(System.getProperty("shot.dir", "target"), "start.png"))

        val webView = activity.dataObject.getWebView()!!
        assertEquals(config.url, shadowOf(webView).lastLoadedUrl)
        if (given == null) {
            val appId = ApplicationProvider.getApplicationContext<android.content.Context>().packageName
            assertEquals(mapOf("X-App-Id" to appId, "X-Platform" to "android", "X-Team" to "blue"), shadowOf(webView).lastAdditionalHttpHeaders)
            assertEquals("mainScreen", AppStart.routes(activity).last())
        }
    }

    @Test
    fun thePackageAsksForTheNotificationAndOverlayPermissions() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
        assertTrue(info.requestedPermissions!!.toList().containsAll(listOf(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.SYSTEM_ALERT_WINDOW)))
    }
}
