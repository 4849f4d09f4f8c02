// Stand-in for androidx.media3.exoplayer.ExoPlayer, which no registry here serves: the builder
// gives the plain player of ExoPlayerImpl.kt.
package androidx.media3.exoplayer

import android.content.Context
import android.view.SurfaceHolder
import androidx.media3.common.Player

interface ExoPlayer : Player {
    fun setVideoSurfaceHolder(holder: SurfaceHolder?)
    fun clearVideoSurfaceHolder(holder: SurfaceHolder?)

    class Builder(private val context: Context) {
        fun build(): ExoPlayer = ExoPlayerImpl(context)
    }
}
