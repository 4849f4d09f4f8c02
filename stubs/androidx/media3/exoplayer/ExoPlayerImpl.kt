// Stand-in for media3's ExoPlayerImpl, which no registry here serves: a plain player that decodes
// nothing. It reports ready once prepared with a media item, and ended when the item's duration
// (read with MediaMetadataRetriever; 0 when unknown) has played, unless it repeats.
package androidx.media3.exoplayer

import android.content.Context
import android.media.MediaMetadataRetriever
import android.os.Handler
import android.os.Looper
import android.view.SurfaceHolder
import androidx.media3.common.MediaItem
import androidx.media3.common.Player

/**
 * Unlike media3's ExoPlayer, this player decodes and renders nothing. prepare posts STATE_READY on
 * the main looper. Once the player is ready with playWhenReady set, STATE_ENDED is posted after
 * the item's duration, read by MediaMetadataRetriever, unless repeat is on. release cancels
 * pending posts and drops the listeners.
 */
class ExoPlayerImpl(private val context: Context) : ExoPlayer {
    private val handler = Handler(Looper.getMainLooper())
    private val listeners = ArrayList<Player.Listener>()
    private var mediaItem: MediaItem? = null
    private var state = Player.STATE_IDLE
    private var released = false
    @JvmField var surfaceHolder: SurfaceHolder? = null
    var output: Any? = null

    override var playWhenReady = false
        set(value) {
            field = value
            if (value) scheduleEnd()
        }
    override var repeatMode = Player.REPEAT_MODE_OFF

    override fun setMediaItem(mediaItem: MediaItem) {
        this.mediaItem = mediaItem
    }

    override fun prepare() {
        if (mediaItem == null) return
        handler.post { setState(Player.STATE_READY); if (playWhenReady) scheduleEnd() }
    }

    override fun play() {
        playWhenReady = true
    }

    override fun addListener(listener: Player.Listener) {
        listeners += listener
    }

    override fun release() {
        released = true
        handler.removeCallbacksAndMessages(null)
        listeners.clear()
    }

    override fun setVideoSurfaceHolder(holder: SurfaceHolder?) {
        surfaceHolder = holder
        output = holder?.surface
    }

    override fun clearVideoSurfaceHolder(holder: SurfaceHolder?) {
        if (holder == surfaceHolder) {
            removeSurfaceCallbacks()
            setVideoOutputInternal(null)
            maybeNotifySurfaceSizeChanged(0, 0)
        }
    }

    fun verifyApplicationThread() = check(Looper.myLooper() == Looper.getMainLooper()) { "Player is accessed on the wrong thread" }

    fun updatePlayWhenReady(reason: Int, playWhenReady: Boolean) {
        this.playWhenReady = playWhenReady
    }

    fun removeSurfaceCallbacks() {
        surfaceHolder = null
    }

    fun setVideoOutputInternal(videoOutput: Any?) {
        output = videoOutput
    }

    fun maybeNotifySurfaceSizeChanged(width: Int, height: Int) {}

    private fun durationMs(): Long = try {
        MediaMetadataRetriever().run {
            setDataSource(context, android.net.Uri.parse(mediaItem!!.uri.toString()))
            extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull().also { release() }
        } ?: 0L
    } catch (e: Exception) {
        0L
    }

    private fun scheduleEnd() {
        if (state != Player.STATE_READY || repeatMode != Player.REPEAT_MODE_OFF || released) return
        handler.postDelayed({ setState(Player.STATE_ENDED) }, durationMs())
    }

    private fun setState(newState: Int) {
        if (released || state == newState) return
        state = newState
        listeners.toList().forEach { it.onPlaybackStateChanged(newState) }
    }
}
