package drawable.animation

import android.animation.Animator
import com.mikepenz.iconics.animation.IconicsAnimationProcessor

/**
 * An [Animator.AnimatorListener] that forwards animation events to the listeners of a given [IconicsAnimationProcessor].
 *
 * @property processor the processor this listener is bound to
 */

class ProcessorAnimatorListener(private val processor: IconicsAnimationProcessor) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        // The processor's listener list is read at each event, so listeners added later still get
        // events; a null list forwards nothing.
        processor.listeners?.forEach { listener ->
            listener.onAnimationStart(processor)
        }
    }

    /**
     * Listeners get each event in list order, with the processor passed, as the library's listeners take it.
     */
    override fun onAnimationEnd(animation: Animator) {
        processor.listeners?.forEach { listener ->
            listener.onAnimationEnd(processor)
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        processor.listeners?.forEach { listener ->
            listener.onAnimationCancel(processor)
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        processor.listeners?.forEach { listener ->
            listener.onAnimationRepeat(processor)
        }
    }
}
