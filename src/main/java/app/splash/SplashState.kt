package app.splash

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** The splash shown as a sheet while a live preview's splash data is present. */
object SplashState {
    var isSplashVisible: Boolean by mutableStateOf(false)
    var splashData: SplashData? by mutableStateOf(null)
}

class SplashData(val themeColor: String? = null)
