/*
 * Tests AnimationLambda and UiCallbackLambda by calling them directly with Android views, Compose
 * state and a fake lazy-list scope, and then checks the whole main screen through AppStart. The
 * single-lambda tests build their captured values by hand, as Ref boxes or mutable states, and
 * assert on what the call writes back into them. The final test starts the activity with two
 * navigation entries and checks the routes, the tab texts, the URL forwarding from the WebView
 * client and the tab selection after a click.
 */
package app.webview

import android.content.res.Configuration
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.compose.foundation.lazy.*
import androidx.compose.runtime.Composable
import androidx.compose.runtime.*
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.config.TabInfo
import app.screen.ScreenController
import com.evrodex.AppStart
import org.junit.Assert.*
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
class AppLambdasTest {
    /**
     * Runs the main-looper work that each test leaves pending, so the next test starts from an
     * idle looper.
     */
    @After
    fun settle() = AppStart.settle()

    /**
     * Only the orientation field is set; every other Configuration field keeps its default.
     */
    private fun config(orientation: Int) = Configuration().apply { this.orientation = orientation }

    @Test
    fun orientationChangeHidesTheScreenAndRestoresIt() {
        val view = View(RuntimeEnvironment.getApplication())
        // The MutableState is wrapped in Kotlin's Ref box, the same kind of holder a closure uses
        // for a captured variable.
        val visible = Ref.ObjectRef<Any?>().apply { element = mutableStateOf(true) }
        val onChange = AnimationLambda(Ref.ObjectRef<Any?>(), visible, ScreenController(view), Ref.ObjectRef<Any?>(), 2)
        onChange(config(Configuration.ORIENTATION_PORTRAIT))
        onChange(config(Configuration.ORIENTATION_LANDSCAPE))
        // Going from portrait to landscape hides the view at once; it stays INVISIBLE until the
        // main looper runs the delayed restore.
        assertEquals(View.INVISIBLE, view.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(View.VISIBLE, view.visibility)
    }

    @Test
    fun tabListAddsOneKeyedItemPerTab() {
        val items = mutableStateListOf<Any?>(TabInfo("Home"), TabInfo("News"))
        val added = mutableListOf<Pair<Int, List<Any>>>()
        // Only items() is recorded, as its count and the key for each index; item and stickyHeader
        // calls are ignored, and key!! fails the test if no key function is given.
        val scope = object : LazyListScope {
            override fun item(key: Any?, contentType: Any?, content: @Composable LazyItemScope.() -> Unit) = Unit
            override fun items(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: @Composable LazyItemScope.(Int) -> Unit) {
                added += count to List(count) { key!!(it) }
            }
            override fun stickyHeader(key: Any?, contentType: Any?, content: @Composable LazyItemScope.() -> Unit) = Unit
        }
        AnimationLambda(items, AppStart.start().get().controller, mutableStateOf(null), mutableStateOf(null), 3).invoke(I.LazyListIntervalContent(scope))
        // Expects one items call for both tabs, with keys of the form index:title, for example
        // index 1 and "News" give "1:News", so two tabs with the same title still get distinct
        // keys.
        assertEquals(listOf(2 to listOf("0:Home", "1:News")), added)
    }

    @Test
    fun tabClickPassesTheTitleThenRunsTheAction() {
        val calls = mutableListOf<String>()
        val action = { calls += "action"; Unit }
        // With a title, the title callback gets "Home" before the action runs; with a null title
        // only the action runs, which gives the three recorded calls.
        UiCallbackLambda(TabInfo("Home"), action, { t: String -> calls += t }, 9).invoke(null)
        UiCallbackLambda(TabInfo(null), action, { t: String -> calls += t }, 9).invoke(null)
        assertEquals(listOf("Home", "action", "action"), calls)
    }

    @Test
    fun navigationListenerFollowsNavigationEventsUntilDisposed() {
        val app = AppStart.start("""{"url":"https://example.com/","navigationSettings":{"entries":[{"title":"Home"}]}}""", 0).get().controller
        val current = mutableStateOf<Any?>(null)
        // The cast fails the test unless the call returns the disposable handle of an effect.
        val result = UiCallbackLambda(app, mutableIntStateOf(0), current, 7).invoke(null) as DisposableEffectResult
        val events = app.webViewHolder!!.navigationEvents!!
        events.value = "https://example.com/a"
        assertEquals("https://example.com/a", current.value)
        result.dispose()
        // After dispose the listener is detached from navigationEvents, so later URLs no longer
        // reach current.
        assertFalse(events.hasObservers())
    }

    @Test
    fun mainScreenListsTheNavigationEntriesAndFollowsTheNavigationUrls() {
        val activity = AppStart.start("""{"url":"https://example.com/","navigationSettings":{"entries":[{"title":"Home"},{"title":"News"}]}}""").get()
        assertEquals("mainScreen", AppStart.routes(activity).last())
        assertEquals(listOf("Home", "News"), AppStart.texts(activity.window.decorView))
        val c = activity.controller
        // Calling onPageStarted directly is enough to push that URL into navigationEvents.
        c.webViewClient.onPageStarted(c.getWebView()!!, "https://example.com/news", null)
        assertEquals("https://example.com/news", c.webViewHolder!!.navigationEvents!!.value)
        val root = activity.window.decorView
        AppStart.click(root, "News")
        // Lets the click's state change recompose before the selection is read.
        shadowOf(Looper.getMainLooper()).idle()
        // getOrNull returns null when a node has no Selected property, so the expected false
        // values show that both tabs set it explicitly.
        fun selected(title: String) = AppStart.textNode(root, title).config.getOrNull(SemanticsProperties.Selected)
        assertEquals(listOf(false, true), listOf(selected("Home"), selected("News")))
    }
}
