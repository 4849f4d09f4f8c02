package drawable.animation

import android.animation.Animator
import com.mikepenz.iconics.animation.IconicsAnimationProcessor

/**
 * An [Animator.AnimatorPauseListener] that forwards pause events to the pause listeners of a given [IconicsAnimationProcessor].
 *
 * @property processor the processor this listener is bound to
 */

class ProcessorPauseListener(private val processor: IconicsAnimationProcessor) : Animator.AnimatorPauseListener {
    override fun onAnimationPause(animation: Animator) {
        // Pause listeners are read at each event, so later changes apply; a null list forwards
        // nothing.
        processor.pauseListeners?.forEach { listener ->
            listener.onAnimationPause(processor)
        }
    }

    override fun onAnimationResume(animation: Animator) {
        processor.pauseListeners?.forEach { listener ->
            listener.onAnimationResume(processor)
        }
    }
}
