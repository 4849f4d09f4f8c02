package com.evrodex

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.evrodex.core_resources.app_config.AppConfigObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.File
import java.time.Duration

/** Starts the app under Robolectric as a person would, and reads what it shows. */
object AppStart {
    /** Starts MainActivity with [configJson] (as an over-the-air config) or the shipped config, and runs [seconds] of its main looper. */
    fun start(configJson: String? = null, seconds: Long = 3): ActivityController<MainActivity> {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val ota = File(context.filesDir, AppConfigObject.OTA_CONFIG_FILE)
        if (configJson != null) ota.writeText(configJson) else ota.delete()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // A device shows the window; Robolectric leaves it GONE, and views that wait for it (Lottie) would not play.
        ReflectionHelpers.callInstanceMethod<Any>(controller.get().window.decorView.parent, "dispatchAppVisibility", ClassParameter.from(Boolean::class.javaPrimitiveType, true))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        return controller
    }

    /** Runs what the main looper has due: a test's last Compose writes must not stall the next test's composition. */
    fun settle() = shadowOf(Looper.getMainLooper()).idle()

    fun views(v: View): Sequence<View> = sequence {
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
    }

    fun texts(root: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(n: SemanticsNode) {
            n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            n.children.forEach(::walk)
        }
        views(root).filterIsInstance<ViewRootForTest>().forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    /** The first node on screen that [matches]. */
    fun node(root: View, matches: (SemanticsNode) -> Boolean): SemanticsNode {
        fun find(n: SemanticsNode): SemanticsNode? = if (matches(n)) n else n.children.firstNotNullOfOrNull(::find)
        return views(root).filterIsInstance<ViewRootForTest>().firstNotNullOf { find(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    fun textNode(root: View, text: String) = node(root) { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

    /** Clicks the node holding [text], or its nearest clickable parent. */
    fun click(root: View, text: String) {
        var node = textNode(root, text)
        while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent!!
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Types [text] into the first text field on screen. */
    fun type(root: View, text: String) {
        node(root) { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    }

    fun routes(activity: MainActivity): List<String?> =
        activity.controller.navController?.impl?.backStack?.map { it.destination.route } ?: emptyList()

    /** Prints the routes, the texts on screen and the WebView's url and headers; saves a screenshot. */
    fun report(activity: MainActivity, shot: File) {
        val decor = activity.window.decorView
        val webView = activity.controller.getWebView()
        println("routes: " + routes(activity).joinToString(" -> "))
        println("texts on screen: " + texts(decor))
        println("WebView shown: " + views(decor).any { it is WebView })
        println("WebView url: " + webView?.let { shadowOf(it).lastLoadedUrl })
        println("WebView request headers: " + webView?.let { shadowOf(it).lastAdditionalHttpHeaders })
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        shot.parentFile?.mkdirs()
        shot.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: $shot")
    }
}
