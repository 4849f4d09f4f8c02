package com.evrodex.core_resources.core_common_methods

import androidx.core.view.WindowInsetsControllerCompat
import app.ui.setSystemBarsColor
import com.evrodex.MainActivity

/** Colours both system bars; [darkIcons] asks for dark icons on both, else each bar's icons follow its colour's luminance. */
fun setCoreSystemBarsColors(activity: MainActivity, statusColor: String, navigationColor: String, darkIcons: Boolean) {
    setSystemBarsColor(activity, navigationColor, statusColor, darkIcons)
    if (darkIcons) WindowInsetsControllerCompat(activity.window, activity.window.decorView).run {
        isAppearanceLightStatusBars = true
        isAppearanceLightNavigationBars = true
    }
}
