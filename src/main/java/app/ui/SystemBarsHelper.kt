package app.ui

import app.config.EnvironmentConfig
import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.util.Log
import android.view.View
import android.view.WindowInsetsController
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.graphics.toColorInt
import com.evrodex.MainActivity
import com.evrodex.common_method_util.CommonMethodsUtil
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import app.util.InAppPurchaseChecker

/**
 * Deletes the passcode preferences file straight from the app's files directory. A missing file is
 * skipped, and any exception is swallowed, so callers never learn whether the delete worked.
 */
fun deletePasscodePrefs(activity: MainActivity) {
    try {
        val f = File(activity.filesDir, "datastore/passcode_app_prefs.preferences_pb")
        if (f.exists()) f.delete()
    } catch (_: Exception) {
        // best-effort; failures are ignored
    }
}

/**
 * Runs a [ScrollContext] for [activity] and [enabled] on the activity's UI thread.
 */
fun postOnUiThread(activity: MainActivity, enabled: Boolean) {
    activity.runOnUiThread(ScrollContext(activity, enabled))
}

/**
 * Returns the index of the first entry in [urlList] that matches [url], or -1 if none does.
 */
fun findMatchingRule(
    url: String,
    urlList: ArrayList<String>,
    matchRules: ArrayList<HashMap<String, String>>,
    matchOptions: EnvironmentConfig
): Int {
    // Returns on the first hit, so earlier urlList entries win over later ones. For each index,
    // the map rules are tried before the pattern check.
    urlList.forEachIndexed { idx, pattern ->
        if (matchRules.isNotEmpty()) {
            // matchRules is read at the same index as urlList. When matchRules is not empty, it needs at
            // least as many entries as urlList, or this throws IndexOutOfBoundsException.
            val rules = matchRules[idx]
            for (key in rules.keys.toList()) {
                when (rules[key]) {
                    "exact" -> if (url == key) return idx
                    "start" -> if (url.startsWith(key, false)) return idx
                }
            }
        }
        // This pattern check still runs when no map rule matched at this index.
        if (InAppPurchaseChecker.matchesUrl(pattern, url, matchOptions)) return idx
    }
    // An empty urlList also gives -1.
    return -1
}

internal fun setSystemBarsColorDefault(
    navigationBarColor: String = CommonMethodsUtil.getNavigationBarColor(),
    statusBarColor: String,
    appCompat: ComponentActivity
) {
    // Passing false makes setSystemBarsColor always apply the luminance-based icon appearance
    // after enabling edge-to-edge.
    setSystemBarsColor(appCompat, navigationBarColor, statusBarColor, false)
}

/**
 * Applies [statusBarColor] to the host activity's status bar, and
 * [navigationBarColor] to the navigation bar if [isEnableNavigationColor] is true.
 */
internal fun applyStatusAndNavBarColors(
    activity: Activity,
    statusBarColor: String,
    navigationBarColor: String?,
    isEnableNavigationColor: Boolean
) {
    activity.window.statusBarColor = statusBarColor.toColorInt()
    setStatusBarAppearance(activity, statusBarColor)
    if (isEnableNavigationColor) {
        // Callers must pass a non-null navigationBarColor whenever isEnableNavigationColor is
        // true. Invalid color strings throw here, because nothing in this function catches them.
        activity.window.navigationBarColor = navigationBarColor!!.toColorInt()
        setNavigationBarAppearance(activity, navigationBarColor)
    }
}

fun setSystemBarsColor(
    appCompat: ComponentActivity,
    navigationBarColor: String,
    statusBarColor: String,
    isEnableNavigationColor: Boolean
) {
    try {
        // Both bars request dark() styles, which use light icons. The appearance calls below then
        // set icon contrast from each color's real luminance.
        appCompat.enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(statusBarColor.toColorInt()),
            navigationBarStyle = SystemBarStyle.dark(navigationBarColor.toColorInt())
        )
        // When this is true, the icon styling from enableEdgeToEdge is left as it is.
        if(!isEnableNavigationColor) {
            setStatusBarAppearance(appCompat, statusBarColor)
            setNavigationBarAppearance(appCompat, navigationBarColor)
        }
    } catch (e: Exception) {
        // Invalid color strings end up here and are only logged, so the bars keep their previous
        // look.
        Log.e("setSystemBarsColor", e.message.toString())
    }
}

fun setNavigationBarAppearance(
    activity: Activity,
    backgroundColor: String
) {
    // Luminance above 0.5 counts as light. For example, "#FFFFFF" (1.0) gets dark icons and
    // "#000000" (0.0) gets light icons. parseColor throws on bad input before any try block.
    val isLightBackground = Color.luminance(Color.parseColor(backgroundColor)) > 0.5

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // Android 11+ (API 30+): Use WindowInsetsController
        try {
            // The controller can be null, for example before the view is attached, and then
            // nothing changes.
            activity.window.decorView.windowInsetsController?.let { controller ->
                if (isLightBackground) {
                    // Dark icons for light background
                    controller.setSystemBarsAppearance(
                        android.view.WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                        android.view.WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
                    )
                } else {
                    // Light icons for dark background
                    controller.setSystemBarsAppearance(
                        0,
                        android.view.WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    } else {
        // Android 10 and below: Use deprecated system UI visibility flags
        val decorView = activity.window.decorView
        // Starts from the current flags so that only the navigation-bar bit is toggled and every
        // other system UI flag is kept.
        var flags = decorView.systemUiVisibility

        flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (isLightBackground) {
                // Add light navigation bar flag
                flags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            } else {
                // Remove light navigation bar flag
                flags and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            }
        } else {
            // Navigation bar icons are always light (white) before Oreo (API 26)
            flags
        }

        decorView.systemUiVisibility = flags
    }
}

/**
 * Status-bar counterpart of setNavigationBarAppearance, using the same 0.5 luminance threshold.
 */
fun setStatusBarAppearance(appCompat: Activity, backgroundColor: String) {
    // Parse the hex color and check whether it is light
    val isLightBackground = Color.luminance(Color.parseColor(backgroundColor)) > 0.5
    // For Android 11+ (API 30+)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        try {
            appCompat.window.decorView.windowInsetsController?.let { controller ->
                if (isLightBackground) {
                    controller.setSystemBarsAppearance(
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                    )
                } else {
                    controller.setSystemBarsAppearance(
                        0,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    } else {
        // For Android 10 and below, use deprecated flags
        @Suppress("DEPRECATION")
        val decorView: View = appCompat.window.decorView
        @Suppress("DEPRECATION")
        val flags = decorView.systemUiVisibility

        // Only the light-status-bar bit is set or cleared, and all other visibility flags are
        // preserved.
        decorView.systemUiVisibility = if (isLightBackground) {
            // Light background - use dark icons
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            // Dark background - use light icons
            flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
