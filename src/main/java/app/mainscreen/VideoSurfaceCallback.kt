package app.mainscreen

import android.view.SurfaceHolder
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.ExoPlayerImpl

class VideoSurfaceCallback(
    @JvmField val player: ExoPlayer?,
) : SurfaceHolder.Callback {

    /**
     * The creation and destruction callbacks treat a non-null player as an ExoPlayerImpl; any other
     * ExoPlayer implementation throws ClassCastException. With a null player, all callbacks do nothing.
     */
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        val player = this.player
        if (player != null) {
            player.setVideoSurfaceHolder(holder)
        }
    }

    /**
     * The holder is handed over before the further calls on impl.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        val player = this.player
        if (player != null) {
            player.setVideoSurfaceHolder(holder)
        }
        if (player != null) {
            val impl = player as ExoPlayerImpl
            impl.verifyApplicationThread()
            impl.updatePlayWhenReady(1, true)
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        val player = this.player
        if (player != null) {
            val impl = player as ExoPlayerImpl
            impl.verifyApplicationThread()
            // Only detach when the destroyed surface is the one the player is using
            if (holder == impl.surfaceHolder) {
                impl.verifyApplicationThread()
                impl.removeSurfaceCallbacks()
                impl.setVideoOutputInternal(null)
                impl.maybeNotifySurfaceSizeChanged(0, 0)
            }
        }
    }
}
