/*
 * Checks AnimatingIconDrawable's processor hooks and the adapters that forward Android animator
 * callbacks to a processor's listeners. Each Recorder appends its pre- and post-draw calls to one
 * shared event list, and the assertions compare that list's order.
 */
package drawable.animation

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import androidx.test.core.app.ApplicationProvider
import com.mikepenz.iconics.IconicsBrush
import com.mikepenz.iconics.animation.IconicsAnimationListener
import com.mikepenz.iconics.animation.IconicsAnimationPauseListener
import com.mikepenz.iconics.animation.IconicsAnimationProcessor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnimatingIconDrawableTest {
    /**
     * JUnit creates a fresh test instance for each test method, so every test starts with an empty
     * list.
     */
    private val events = mutableListOf<String>()

    /**
     * A processor that does no drawing and only logs "pre <name>" and "post <name>". Its
     * animationTag is its name, so listeners can tell which processor fired.
     */
    private inner class Recorder(val name: String) : IconicsAnimationProcessor() {
        override val animationTag = name
        override fun processPreDraw(
            canvas: Canvas, iconBrush: IconicsBrush<TextPaint>, iconContourBrush: IconicsBrush<Paint>,
            backgroundBrush: IconicsBrush<Paint>, backgroundContourBrush: IconicsBrush<Paint>,
        ) { events += "pre $name" }
        override fun processPostDraw(canvas: Canvas) { events += "post $name" }
    }

    @Test
    fun postDrawRunsInReverseOrder() {
        val drawable = AnimatingIconDrawable(ApplicationProvider.getApplicationContext<android.content.Context>().resources, null)
        // Processors are appended in the order a, then b. The expected log relies on this order.
        drawable.processors += listOf(Recorder("a"), Recorder("b"))
        drawable.draw(Canvas(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)))
        // Pre-draw runs in list order and post-draw in reverse, so each processor's post step
        // closes around the steps of the processors added after it.
        assertEquals(listOf("pre a", "pre b", "post b", "post a"), events)
    }

    @Test
    fun listenersGetTheProcessorsEvents() {
        val processor = Recorder("p")
        val animator = ValueAnimator()
        // No listener is registered yet, so this start event must log nothing. That is why the
        // expected list begins with only one "start p".
        ProcessorAnimatorListener(processor).onAnimationStart(animator)
        processor.addListener(object : IconicsAnimationListener {
            override fun onAnimationStart(processor: IconicsAnimationProcessor) { events += "start ${processor.animationTag}" }
            override fun onAnimationEnd(processor: IconicsAnimationProcessor) { events += "end" }
        })
        processor.addPauseListener(object : IconicsAnimationPauseListener {
            override fun onAnimationPause(processor: IconicsAnimationProcessor) { events += "pause" }
            override fun onAnimationResume(processor: IconicsAnimationProcessor) { events += "resume" }
        })
        // The adapter forwards the animator's start and end to the processor's listeners. The
        // start listener reads the processor's tag, which gives "start p".
        ProcessorAnimatorListener(processor).run { onAnimationStart(animator); onAnimationEnd(animator) }
        ProcessorPauseListener(processor).run { onAnimationPause(animator); onAnimationResume(animator) }
        assertEquals(listOf("start p", "end", "pause", "resume"), events)
    }
}
