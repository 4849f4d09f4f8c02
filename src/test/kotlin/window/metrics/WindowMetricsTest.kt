/*
 * Checks that WindowMetrics compares equal, and hashes alike, only when both the bounds and the
 * density match, and that toRect gives back the bounds.
 */
package window.metrics

import android.graphics.Rect
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WindowMetricsTest {
    @Test
    fun equalOnlyWithSameBoundsAndDensity() {
        val rect = Rect(0, 10, 1080, 2400)
        val metrics = WindowMetrics(rect, 2.5f)
        // A separate Rect with the same edges counts as equal, so bounds are compared by value.
        assertEquals(WindowMetrics(Rect(rect), 2.5f), metrics)
        assertEquals(WindowMetrics(Rect(rect), 2.5f).hashCode(), metrics.hashCode())
        assertNotEquals(WindowMetrics(rect, 3f), metrics)
        // Only the top edge differs here (0 against 10), and that alone makes the metrics unequal.
        assertNotEquals(WindowMetrics(Rect(0, 0, 1080, 2400), 2.5f), metrics)
        assertEquals(rect, metrics.toRect())
    }
}
