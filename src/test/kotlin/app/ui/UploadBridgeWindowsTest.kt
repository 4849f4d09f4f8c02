/*
 * Starts the app under Robolectric and calls the chrome client, web view client and bridge methods
 * the way the web engine or the page would. It then checks what the app did: dialogs shown,
 * activities started, JavaScript interfaces attached, cookies set and routes taken. Two shadows
 * replace platform classes: Printer keeps the adapter handed to PrintManager.print, and Cookies
 * makes CookieManager.getInstance return one recording manager.
 */
package app.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintManager
import android.provider.MediaStore
import android.webkit.CookieManager
import android.webkit.RoboCookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.evrodex.AppStart
import com.evrodex.MainActivity
import com.reelraffle.competitions.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog

/** Jobs 8 (upload sheet), 9 (JS bridge) and 11 (other windows and links), driven where the engine calls the app. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [UploadBridgeWindowsTest.Printer::class, UploadBridgeWindowsTest.Cookies::class])
class UploadBridgeWindowsTest {
    @After
    fun settle() = AppStart.settle()

    /**
     * Each call moves the main looper 2 s forward, so posted work has run before the next check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))

    private fun start(json: String = """{"url":"https://example.com/start"}"""): MainActivity = AppStart.start(json).get()

    /**
     * A main-frame GET with a user gesture, so the clients treat it as a top-level navigation.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /**
     * Each vararg string becomes one accept entry, so a comma-joined string stays a single entry.
     * createIntent returns an empty Intent.
     */
    private fun chooser(vararg types: String) = object : WebChromeClient.FileChooserParams() {
        override fun getMode() = MODE_OPEN
        override fun getAcceptTypes() = arrayOf(*types)
        override fun isCaptureEnabled() = false
        override fun getTitle(): CharSequence? = null
        override fun getFilenameHint(): String? = null
        override fun createIntent() = Intent()
    }

    @Test
    fun uploadSheetOffersTheAcceptedTypesAndAnswersThePageOnce() {
        val activity = start()
        val c = activity.controller
        // Camera permission is granted first, so choosing Image can start the capture intent.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        val answers = mutableListOf<Array<Uri>?>()
        // Every answer the page receives is appended to answers, so the list's size shows how many
        // times it was answered.
        c.chromeClient!!.onShowFileChooser(c.getWebView()!!, { answers += it }, chooser("image/png", "image/jpeg"))
        idle()
        val shown = AppStart.texts(ShadowDialog.getLatestDialog().window!!.decorView)
        // Only image types are accepted, so Image and Files are offered while Video and Audio are
        // not. The shown list is the failure message.
        assertTrue(shown.toString(), "Image" in shown && "Files" in shown && "Video" !in shown && "Audio" !in shown)

        AppStart.click(ShadowDialog.getLatestDialog().window!!.decorView, "Image")
        idle()
        val camera = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // The result Intent carries no data, so the page's single answer is the EXTRA_OUTPUT uri
        // the app put into the capture intent.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        assertFalse(c.bottomSheetVisible.value)
        assertEquals(1, answers.size)
        assertEquals(camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT), answers[0]!!.single())

        // Opened again and dismissed with back: the page gets null, once.
        c.chromeClient!!.onShowFileChooser(c.getWebView()!!, { answers += it }, chooser())
        idle()
        // Back dismisses the sheet, and the page gets null. The camera result delivered after that
        // must not answer a second time, so answers ends at two.
        ShadowDialog.getLatestDialog().onBackPressed()
        idle()
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        assertEquals(2, answers.size)
        assertNull(answers[1])
        assertFalse(c.bottomSheetVisible.value)
    }

    @Test
    fun filesOffersWhatThePageAccepts() {
        val activity = start()
        val c = activity.controller
        c.chromeClient!!.onShowFileChooser(c.getWebView()!!, {}, chooser("image/*,application/pdf"))
        idle()
        AppStart.click(ShadowDialog.getLatestDialog().window!!.decorView, "Files")
        idle()
        assertEquals("*/*", shadowOf(activity).nextStartedActivityForResult.intent.type)
    }

    @Test
    fun printOpensThePrintJobAndKeepsTheSizeChosenAfterTheFirstLayout() {
        val activity = start()
        // Robolectric's web view makes no print adapter: this one lays out and writes nothing.
        val printable = object : WebView(activity) {
            override fun createPrintDocumentAdapter(name: String) = object : PrintDocumentAdapter() {
                override fun onLayout(old: PrintAttributes?, new: PrintAttributes?, signal: CancellationSignal?, callback: LayoutResultCallback?, extras: Bundle?) = Unit
                override fun onWrite(pages: Array<out PageRange>?, to: ParcelFileDescriptor?, signal: CancellationSignal?, callback: WriteResultCallback?) = Unit
            }
        }
        // Added to the container and set in webViewLiveData, printable becomes the view the bridge
        // prints.
        activity.controller.webViewContainer!!.addWebView(printable, false)
        activity.controller.webViewLiveData.value = printable
        val bridge = activity.controller.webBridge!!
        bridge.createWebPagePrint()
        idle()
        val adapter = Printer.adapter!!
        val a4 = PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4).build()
        val a5 = PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A5).build()
        // The first layout uses A4 and a second switches to A5. After onFinish the helper reports
        // A5, the size chosen after the first layout.
        adapter.onLayout(null, a4, null, null, null)
        adapter.onLayout(a4, a5, null, null, null)
        adapter.onFinish()
        assertEquals(PrintAttributes.MediaSize.ISO_A5.id, bridge.printHelper!!.getMediaSize(activity).id)
    }

    @Test
    fun bridgeCookiesAndShare() {
        // The native bridge is limited to example.com, and cookies live for 7 days.
        val activity = start("""{"url":"https://example.com/start","nativeBridge":{"enabled":true,"allowedDomains":["example.com"]},
            "cookieSettings":{"cookieConfig":{},"cookieExpiryDays":"7"}}""")
        val c = activity.controller
        val webView = c.getWebView()!!
        // shop.example.com counts under example.com and gets the bridge. The next page start on
        // other.org removes it.
        c.webViewClient.onPageStarted(webView, "https://shop.example.com/", null)
        assertNotNull(shadowOf(webView).getJavascriptInterface("WebToNativeInterface"))
        c.webViewClient.onPageStarted(webView, "https://other.org/", null)
        assertNull(shadowOf(webView).getJavascriptInterface("WebToNativeInterface"))
        idle()

        // The cookie is set for the page URL first. onCookieUpdated then writes it back with
        // Max-Age 604800, which is 7 days of 86400 s.
        CookieManager.getInstance().setCookie(webView.url, "session=1")
        c.webBridge!!.onCookieUpdated("""{"cookies":{"session":"1"}}""")
        assertEquals("session=1; Max-Age=604800", Cookies.manager.set.last())

        c.webBridge!!.share("Look at this")
        // share starts a chooser whose EXTRA_INTENT is an ACTION_SEND carrying the text.
        val chooser = shadowOf(activity).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to "Look at this", send.action to send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun windowsThePageOpensGoToTheLoginScreenOrTheMainWebView() {
        val activity = start("""{"url":"https://example.com/start","externalLogin":{"urls":[{"url":"https://login.example.org/*"}]}}""")
        val c = activity.controller
        val main = c.getWebView()!!
        // Mimics the page opening a new window. onCreateWindow fills the message's transport with
        // a new WebView, and that window's client is told a page started at url.
        fun open(url: String) {
            val message = Handler(Looper.getMainLooper()).obtainMessage(0, main.WebViewTransport())
            assertTrue(c.chromeClient!!.onCreateWindow(main, false, true, message))
            val window = (message.obj as WebView.WebViewTransport).webView
            shadowOf(window).webViewClient.onPageStarted(window, url, null)
            idle()
        }
        // Popup windows must not remain: the main web view is the only one listed and is the
        // current one.
        fun onlyMainShown() = assertEquals(listOf(main) to main, c.webViewContainer!!.webViews to c.webViewContainer!!.currentWebView)

        // A window opening a login URL switches to the externalUrlsForLogin route, and its web
        // view loads that URL.
        open("https://login.example.org/auth")
        assertEquals("externalUrlsForLogin", AppStart.routes(activity).last())
        val login = activity.findViewById<WebView>(R.id.exturls_webview)!!
        assertEquals("https://login.example.org/auth", shadowOf(login).lastLoadedUrl)
        // Third-party login pages get no native bridge and no plain-http parts; the site's pages get the bridges.
        assertNull(shadowOf(login).getJavascriptInterface("WebToNativeInterface"))
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, login.settings.mixedContentMode)
        val loginClient = shadowOf(login).webViewClient
        // Moving the login view to a site page adds the bridges, and moving to a login page
        // removes them. Neither load is overridden.
        assertFalse(loginClient.shouldOverrideUrlLoading(login, request("https://example.com/login")))
        assertNotNull(shadowOf(login).getJavascriptInterface("AppInterfaceFunction"))
        assertFalse(loginClient.shouldOverrideUrlLoading(login, request("https://login.example.org/next")))
        assertNull(shadowOf(login).getJavascriptInterface("WebToNativeInterface"))
        // While the login page can go back, back goes back in it and the route stays on the login
        // screen.
        shadowOf(login).setCanGoBack(true)
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, shadowOf(login).goBackInvocations)
        assertEquals("externalUrlsForLogin", AppStart.routes(activity).last())
        // The login page closing its window returns to mainScreen and leaves only the main web
        // view.
        shadowOf(login).webChromeClient.onCloseWindow(login)
        idle()
        assertEquals("mainScreen", AppStart.routes(activity).last())
        onlyMainShown()

        // A window opened on a site page is loaded in the main web view instead of a new view. A
        // window on other.org leaves the container unchanged too.
        open("https://example.com/prize/7")
        assertEquals("https://example.com/prize/7", shadowOf(main).lastLoadedUrl)
        assertEquals("mainScreen", AppStart.routes(activity).last())
        onlyMainShown()
        open("https://other.org/")
        onlyMainShown()
    }

    @Test
    fun theJsBridgeIsOnTheMainWebViewFromItsFirstPage() {
        val c = start("""{"url":"https://example.com/start","jsBridgeEnabled":true}""").controller
        val main = c.getWebView()!!
        // With jsBridgeEnabled the interface is not there at creation. It is added when the first
        // page starts.
        assertNull(shadowOf(main).getJavascriptInterface("AppInterfaceFunction"))
        c.webViewClient.onPageStarted(main, "https://example.com/start", null)
        assertNotNull(shadowOf(main).getJavascriptInterface("AppInterfaceFunction"))
    }

    @Test
    fun linksOutsideTheWebOpenInAnotherAppAndUpiRemembersThePage() {
        val activity = start()
        val c = activity.controller
        val webView = c.getWebView()!!
        // Drains the activities started during start, so the checks below see only what load
        // starts.
        while (shadowOf(activity).nextStartedActivity != null) Unit
        fun load(url: String) = c.webViewClient.shouldOverrideUrlLoading(webView, request(url))
        // An https link stays in the web view: it is not overridden and nothing is started.
        assertFalse(load("https://example.com/next"))
        assertNull(shadowOf(activity).nextStartedActivity)
        // A upi link is overridden and started as an intent with that uri as its data. The page
        // shown before it is kept in urlBeforeDeepLink.
        assertTrue(load("upi://pay?pa=x"))
        assertEquals(Uri.parse("upi://pay?pa=x"), shadowOf(activity).nextStartedActivity.data)
        assertEquals("https://example.com/start", activity.urlBeforeDeepLink)
    }

    /**
     * Shadows PrintManager.print. It keeps the adapter in the companion so the test can drive its
     * layouts, and returns a bare PrintJob made by Shadow.newInstanceOf.
     */
    @Implements(PrintManager::class)
    class Printer {
        companion object { var adapter: PrintDocumentAdapter? = null }

        @Implementation
        fun print(name: String, adapter: PrintDocumentAdapter, attributes: PrintAttributes?): android.print.PrintJob? {
            Printer.adapter = adapter
            return org.robolectric.shadow.api.Shadow.newInstanceOf(android.print.PrintJob::class.java)
        }
    }

    @Implements(CookieManager::class)
    class Cookies {
        /**
         * Adds every value passed to setCookie to set, then passes it on to RoboCookieManager.
         */
        class Recording : RoboCookieManager() {
            val set = mutableListOf<String>()
            override fun setCookie(url: String, value: String) {
                set += value
                super.setCookie(url, value)
            }
        }

        companion object {
            /**
             * getInstance returns this one Recording, so the app and the test read the same set
             * list.
             */
            val manager = Recording()

            @JvmStatic
            @Implementation
            fun getInstance(): CookieManager = manager
        }
    }
}
