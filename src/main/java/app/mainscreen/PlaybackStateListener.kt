/*
 * Watches a media3 player's state: reaching STATE_READY sets the shared videoReady flag, and
 * reaching STATE_ENDED finishes the splash screen through SplashGate only when mode is "ONE_TIME".
 */
package app.mainscreen

import androidx.compose.runtime.MutableState
import app.ui.WebAppController
import androidx.media3.common.Player

class PlaybackStateListener(
    @JvmField val videoReady: MutableState<Boolean>,
    @JvmField val mode: String?,
    @JvmField val controller: WebAppController,
) : Player.Listener {

    override fun onPlaybackStateChanged(state: Int) {
        try {
            // Ready only sets the flag; it never clears it.
            if (state == Player.STATE_READY) videoReady.value = true

            if (state == Player.STATE_ENDED && mode == "ONE_TIME") {
                SplashGate.finishSplash(controller)
            }
        } catch (ex: Exception) {
            // Exceptions from either step are printed and not rethrown, so they never leave the
            // player callback.
            ex.printStackTrace()
        }
    }
}
