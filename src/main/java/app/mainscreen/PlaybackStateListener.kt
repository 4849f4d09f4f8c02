package app.mainscreen

import androidx.compose.runtime.MutableState
import app.ui.WebAppController
import androidx.media3.common.Player

class PlaybackStateListener(
    @JvmField val videoReady: MutableState<Boolean>,
    @JvmField val mode: String?,
    @JvmField val appState: WebAppController,
) : Player.Listener {

    // Playback states: 3 = ready, 4 = ended
    override fun onPlaybackStateChanged(state: Int) {
        // Exceptions are printed and swallowed so they don't propagate out of the player callback.
        try {
            // State 3 only sets the flag; it never clears it.
            if (state == 3) videoReady.value = true

            // Ending closes the splash only in "ONE_TIME" mode.
            if (state == 4 && mode == "ONE_TIME") {
                SplashGate.finishSplash(appState)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
