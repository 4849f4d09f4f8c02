package app.ui

import android.widget.ListView
import app.logging.AppLog
import app.refresh.RefreshLayout
import com.evrodex.MainActivity

/**
 * Refresh layout that, when a [canChildScrollUpCallback] is set, treats the child
 * as scrollable up while the web view is scrolled down from its top.
 */
class ScrollAwareRefreshLayout(context: MainActivity) : RefreshLayout(context) {
    var canChildScrollUpCallback: CanChildScrollUpCallback? = null

    override fun canChildScrollUp(): Boolean {
        val callback = canChildScrollUpCallback
        if (callback != null) {
            // The callback must be a WebViewScrollCallback, because this cast sits outside the
            // try.
            val scrollCallback = callback as WebViewScrollCallback
            var result = false
            try {
                val top = scrollCallback.controller.getWebView()
                // With no web view, the content counts as being at its top, so pull-to-refresh
                // stays possible.
                val scrollY = top?.scrollY ?: 0
                if (scrollY > 0) {
                    result = true
                }
            } catch (e: Exception) {
                AppLog.v("MainScreen", e.message.toString())
            }
            return result
        }
        // Without a callback, -1 asks whether the child can scroll upward.
        val target = this.target
        return if (target is ListView)
            target.canScrollList(-1)
        else
            target.canScrollVertically(-1)
    }
}
