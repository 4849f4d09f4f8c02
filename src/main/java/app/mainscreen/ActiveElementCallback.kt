package app.mainscreen

import android.webkit.ValueCallback
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.ui.WebAppController

/**
 * Gets the focused element's bottom (CSS px, or -1) and scrolls the web view so that the element
 * stays above the keyboard ([heightFlow], px); the scroll made is kept in [callbackState].
 */
class ActiveElementCallback(
    private val host: WebAppController,
    private val heightFlow: MutableState<*>,
    private val callbackState: MutableIntState,
) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        val bottom = value?.trim('"')?.toFloatOrNull() ?: return
        val webView = host.getWebView() ?: return
        if (bottom < 0) return
        val bottomPx = (bottom * webView.resources.displayMetrics.density).toInt()
        val visible = webView.height - (heightFlow.value as Number).toInt()
        if (bottomPx > visible) {
            val offset = bottomPx - visible
            webView.scrollBy(0, offset)
            callbackState.intValue = offset
        }
    }
}
