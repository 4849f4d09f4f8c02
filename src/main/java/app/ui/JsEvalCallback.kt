package app.ui

import android.webkit.ValueCallback
import com.evrodex.MainActivity

/** Runs [script] in the web view when the evaluated JavaScript value is "true". */
class JsEvalCallback(
    private val activity: MainActivity,
    private val script: String,
) : ValueCallback<String> {
    override fun onReceiveValue(value: String) {
        // evaluateJavascript returns a JSON-encoded value, so only a boolean true matches; a
        // string "true" arrives quoted.
        if ("true" == value) {
            activity.controller.getWebView()?.evaluateJavascript(script, null)
        }
    }
}
