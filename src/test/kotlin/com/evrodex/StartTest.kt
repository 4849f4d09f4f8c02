/*
 * Runs the app end to end under Robolectric and checks what the configuration drives: the loaded
 * URL, the request headers and the declared permissions. Native graphics mode lets AppStart.report
 * draw the window into a real bitmap for the screenshot. Each test writes or deletes the
 * over-the-air config through AppStart.start before reading the WebView's last request from its
 * shadow.
 */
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
 * The start. Run as the README's start command, it starts the app with the shipped config (with
 * -Dapp.config=FILE, with that config), prints what the app shows and saves target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @After
    fun settle() = AppStart.settle()

    /** The README's start: the shipped config, or the one in the file -Dapp.config names. */
    @Test
    fun appStartsAndLoadsTheConfiguredSite() {
        // A missing or blank app.config property means the shipped config is used.
        val given = System.getProperty("app.config")?.takeIf { it.isNotBlank() }?.let { File(it).readText() }
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The expected URL comes from the same source the app reads: the given text decoded, or
        // the config loaded from the context.
        val config = given?.let(AppConfigObject::decode) ?: AppConfigObject.load(context)
        val activity = AppStart.start(given).get()
        AppStart.report(activity, File(System.getProperty("shot.dir", "target"), "start.png"))
        assertEquals(config.url, shadowOf(activity.controller.getWebView()!!).lastLoadedUrl)
        // The route is only asserted for the shipped config, because a given config may lead
        // elsewhere.
        if (given == null) assertEquals("mainScreen", AppStart.routes(activity).last())
    }

    @Test
    fun thePageLoadsWithTheConfiguredHeaders() {
        val activity = AppStart.start("""{"url":"https://example.com/start","customRequestHeaders":[
            {"key":"X App Id","value":"appid"},{"key":"X-Platform","value":"Platform"},{"key":"X-Team","value":"blue"},
            {"key":" ","value":"dropped"},{"key":"X-Empty","value":""}]}""").get()
        val webView = activity.controller.getWebView()!!
        assertEquals("https://example.com/start", shadowOf(webView).lastLoadedUrl)
        // Header keys have their spaces replaced by hyphens, and two values are replaced: "X App
        // Id" becomes "X-App-Id" with the package name, and X-Platform is sent as "android".
        // Entries with a blank key or an empty value are not sent.
        assertEquals(mapOf("X-App-Id" to activity.packageName, "X-Platform" to "android", "X-Team" to "blue"), shadowOf(webView).lastAdditionalHttpHeaders)
    }

    @Test
    fun thePackageAsksForTheNotificationAndOverlayPermissions() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
        // requestedPermissions is null when the package declares no permissions, and the !! then
        // fails the test.
        assertTrue(info.requestedPermissions!!.toList().containsAll(listOf(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.SYSTEM_ALERT_WINDOW)))
    }
}
