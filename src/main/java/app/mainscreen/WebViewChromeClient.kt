package app.mainscreen

import android.os.Message
import android.util.Log
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.ui.WebAppController

class WebViewChromeClient(
    @JvmField val controller: WebAppController,
) : WebChromeClient() {

    override fun onCloseWindow(window: WebView) {
        super.onCloseWindow(window)
        // Closing a window pops the screen, as the window.close() path below does.
        controller.navController?.popBackStack()
        Log.d("close", "Close the current window")

    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {


        val msg = consoleMessage.message()

        // A page tried window.close(); go back instead unless the splash screen is showing
        if (msg.contains("Scripts may close only", ignoreCase = false)) {

            // If any link in the chain is null, the comparison is still unequal, so the callback
            // runs.
            if (controller.navController?.previousBackStackEntry?.destination?.route != "splashScreen") {
                controller.navController?.popBackStack()
            }
        }
        // The message is still passed on to the default handling.
        return super.onConsoleMessage(consoleMessage)
    }

    override fun onCreateWindow(
        view: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?
    ): Boolean {
        // Returning false means no new window is created for the request.
        return false
    }
}
