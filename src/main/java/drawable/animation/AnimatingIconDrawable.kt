package drawable.animation

import android.content.res.Resources
import android.graphics.Canvas
import com.mikepenz.iconics.animation.IconicsAnimationProcessor
import drawable.IconDrawable

/**
 * A special [IconDrawable] implementation which applies [IconicsAnimationProcessor]s while drawing.
 */

class AnimatingIconDrawable(resources: Resources, theme: Resources.Theme?) : IconDrawable(resources, theme) {
    // a list of processors being applied to the current drawable
    val processors = mutableListOf<IconicsAnimationProcessor>()

    /**
     * Each frame runs every processor's pre-draw hook, then the base icon drawing, then every
     * post-draw hook in reverse list order (first in, last out).
     */
    override fun draw(canvas: Canvas) {
        processors.forEach { processor ->
            processor.processPreDraw(canvas, iconBrush, contourBrush, backgroundBrush, backgroundContourBrush)
        }

        // Post-draw walks a copy of the list, so processors added or removed during that pass only
        // take part from the next frame.
        super.draw(canvas)

        // apply optional post processing
        // Reversed so the canvas save/restore of stacked processors nests.
        processors.reversed().forEach { processor ->
            processor.processPostDraw(canvas)
        }
    }
}
