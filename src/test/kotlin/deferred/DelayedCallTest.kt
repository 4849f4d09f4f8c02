/*
 * Calls each of DelayedCall's two forms directly and checks its effect. One form sets a
 * BottomSheetBehavior's state, and the other sets a TextView's typeface and style.
 */
package deferred

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DelayedCallTest {
    @Test
    fun runsTheSheetStateAndTypefaceCalls() {
        val view = TextView(ApplicationProvider.getApplicationContext())
        val behavior = BottomSheetBehavior<View>()
        // run() is called on the test thread rather than posted, so the state can be checked right
        // away.
        DelayedCall(behavior, view, BottomSheetBehavior.STATE_EXPANDED).run()
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.state)

        DelayedCall(view, Typeface.SERIF, Typeface.BOLD).run()
        // isBold holds only if the BOLD style argument reached the view.
        assertTrue(view.typeface.isBold)
    }
}
