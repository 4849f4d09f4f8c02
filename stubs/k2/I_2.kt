// Stand-in name: k2.I_2 is the obfuscated media3 Player.Listener (stubs/androidx/media3), with
// onPlaybackStateChanged under its obfuscated name i.
package k2

import androidx.media3.common.Player

interface I_2 : Player.Listener {
    fun i(state: Int)

    override fun onPlaybackStateChanged(playbackState: Int) = i(playbackState)
}
