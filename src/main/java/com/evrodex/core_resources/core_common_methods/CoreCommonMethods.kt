package com.evrodex.core_resources.core_common_methods

import app.ui.setSystemBarsColor
import com.evrodex.MainActivity

/** Colours both system bars; [keepIconStyle] keeps enableEdgeToEdge's icon style instead of the luminance-based one. */
fun setCoreSystemBarsColors(activity: MainActivity, statusColor: String, navigationColor: String, keepIconStyle: Boolean) {
    setSystemBarsColor(activity, navigationColor, statusColor, keepIconStyle)
}
