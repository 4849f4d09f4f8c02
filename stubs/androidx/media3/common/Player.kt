// Stand-in for androidx.media3.common (Player, MediaItem), which no registry here serves: only the
// members the app calls. See stubs/androidx/media3/exoplayer/ExoPlayerImpl.kt for the player itself.
package androidx.media3.common

import android.net.Uri

interface Player {
    interface Listener {
        fun onPlaybackStateChanged(playbackState: Int) {}
    }

    var playWhenReady: Boolean
    var repeatMode: Int

    fun setMediaItem(mediaItem: MediaItem)
    fun prepare()
    fun play()
    fun addListener(listener: Listener)
    fun release()

    companion object {
        const val STATE_IDLE = 1
        const val STATE_BUFFERING = 2
        const val STATE_READY = 3
        const val STATE_ENDED = 4
        const val REPEAT_MODE_OFF = 0
        const val REPEAT_MODE_ONE = 1
    }
}

class MediaItem private constructor(val uri: Uri) {
    companion object {
        @JvmStatic
        fun fromUri(uri: Uri): MediaItem = MediaItem(uri)
    }
}
