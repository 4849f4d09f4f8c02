// Stand-in for androidx.media3.ui (PlayerView, AspectRatioFrameLayout), which no registry here
// serves: a SurfaceView that hands its surface to the player.
package androidx.media3.ui

import android.content.Context
import android.view.SurfaceView
import android.widget.FrameLayout
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

class PlayerView(context: Context) : FrameLayout(context) {
    private val surfaceView = SurfaceView(context).also { addView(it) }
    /** The surface the video is drawn on. */
    val videoSurfaceView: android.view.View get() = surfaceView
    var useController = true
    var resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
    var controllerAutoShow = true
    var controllerShowTimeoutMs = 5000
    var player: Player? = null
        set(value) {
            (field as? ExoPlayer)?.clearVideoSurfaceHolder(surfaceView.holder)
            field = value
            (value as? ExoPlayer)?.setVideoSurfaceHolder(surfaceView.holder)
        }
}

object AspectRatioFrameLayout {
    const val RESIZE_MODE_FIT = 0
    const val RESIZE_MODE_ZOOM = 4
}
