package app.ui

import android.util.Log
import com.evrodex.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * After returning from a UPI app, waits 8 seconds and reloads the WebView if its URL
 * is still the one it had before the deep link. Does nothing once [scope] is no
 * longer active or the activity is finishing or destroyed.
 */
internal suspend fun upiReturnFallback(
    scope: CoroutineScope,
    activity: MainActivity,
    urlBeforeDeepLink: String?
) {
    delay(8000) // 8 second grace period for CashFree page to load after UPI return
    // scope is checked separately after the wait, so a cancelled caller scope skips the reload.
    if (!scope.isActive) return
    // The activity may finish during the 8 s wait, and its WebView must not be touched afterwards.
    if (activity.isFinishing || activity.isDestroyed) return
    val wv = activity.controller.getWebView() ?: return
    val currentWebUrl = wv.url
    // Only reload if URL hasn't changed — user may still be on CashFree page
    if (urlBeforeDeepLink != null && currentWebUrl == urlBeforeDeepLink) {
        Log.d("MainActivity", "UPI return fallback: URL unchanged after 8000ms, reloading")
        // A null urlBeforeDeepLink never triggers a reload.
        wv.reload()
    } else {
        Log.d("MainActivity", "UPI return: CashFree navigated to $currentWebUrl — no fallback needed")
    }
}
