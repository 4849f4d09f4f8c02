package app.mainscreen

import android.view.SurfaceHolder
import androidx.media3.exoplayer.ExoPlayer
import r2.A_2

class VideoSurfaceCallback(
    @JvmField val player: ExoPlayer?,
) : SurfaceHolder.Callback {

    /**
     * Every callback treats a non-null player as an A_2; any other ExoPlayer implementation throws
     * ClassCastException. With a null player, all callbacks do nothing.
     */
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        val player = this.player
        if (player != null) {
            (player as A_2).U(holder)
        }
    }

    /**
     * The holder is handed over before the further calls on impl.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        val player = this.player
        if (player != null) {
            (player as A_2).U(holder)
        }
        if (player != null) {
            val impl = player as A_2
            impl.a0()
            impl.X(1, true)
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        val player = this.player
        if (player != null) {
            val impl = player as A_2
            impl.a0()
            // Only detach when the destroyed surface is the one the player is using
            if (holder == impl.V) {
                impl.a0()
                impl.R()
                impl.T(null)
                impl.P(0, 0)
            }
        }
    }
}
