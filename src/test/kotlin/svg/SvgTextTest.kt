/*
 * Checks the SVG text runs, which draw, place along a path, measure, or outline text through a
 * SplashGate. A recording Canvas captures each text call with its paint style. The tests also
 * check the element rules: which children a gradient accepts, id lookup, color formatting and
 * paint-state copying. Widths are checked against the fill paint's measureText at size 20.
 */
package svg

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SvgTextTest {
    private val calls = mutableListOf<String>()
    /**
     * Records each text draw as text, position and paint style instead of drawing, so the fill and
     * stroke passes can be told apart.
     */
    private val canvas = object : Canvas() {
        override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
            calls += "$text@$x,$y ${paint.style}"
        }
        override fun drawTextOnPath(text: String, path: Path, h: Float, v: Float, paint: Paint) {
            calls += "path:$text@$h,$v ${paint.style}"
        }
    }
    /**
     * A text size of 20 makes the measured widths nonzero, so an advance can be seen in the
     * checks.
     */
    private val gate = SplashGate(canvas).apply { paintState.fillPaint.textSize = 20f }
    private fun width(text: String) = gate.paintState.fillPaint.measureText(text)

    @Test
    fun drawsFillThenStrokeAndAlwaysAdvances() {
        gate.paintState.hasFill = true
        gate.paintState.hasStroke = true
        val run = TextRun(gate, 10f, 30f)
        run.processText("ab")
        // The gate is now closed, so "cd" is not drawn. The assertion below still expects x to
        // move past it.
        gate.visible = false
        run.processText("cd")
        assertEquals(listOf("ab@10.0,30.0 FILL", "ab@10.0,30.0 STROKE"), calls)
        // The run starts at x 10, so the expected x is 10 plus the widths of "ab" and "cd".
        assertEquals(10f + width("ab") + width("cd"), run.x, 0.01f)
    }

    @Test
    fun drawsAlongThePathFromTheStartOffset() {
        gate.paintState.hasFill = true
        val run = TextOnPathRun(gate, Path(), 5f)
        run.processText("ab")
        run.processText("c")
        // The horizontal offset starts at 5 and grows by each drawn piece's width, so "c" is
        // placed at 5 plus the width of "ab". The vertical offset stays 0.
        assertEquals(listOf("path:ab@5.0,0.0 FILL", "path:c@${5f + width("ab")},0.0 FILL"), calls)
    }

    @Test
    fun measuresWidthEvenWhenNotReady() {
        // Measuring must ignore the closed gate, unlike drawing.
        gate.visible = false
        val run = TextWidthRun(gate)
        run.processText("ab")
        run.processText("cd")
        assertTrue(run.x > 0f)
        assertEquals(width("ab") + width("cd"), run.x, 0.01f)
    }

    @Test
    fun pathModeAddsGlyphOutlinesButNoTextPath() {
        val path = Path()
        val builder = TextPathBuilder(gate, 0f, 20f, path)
        // In path mode, the test expects SplashInitEffect to be refused (false) and
        // SplashScreenState to be accepted (true).
        assertFalse(builder.handleElement(SplashInitEffect()))
        assertTrue(builder.handleElement(SplashScreenState()))
        builder.processText("Hi")
        val bounds = RectF().also { path.computeBounds(it, true) }
        // The outlines must have width and must not extend more than half a unit below the
        // baseline y of 20.
        assertTrue(bounds.width() > 0f && bounds.bottom <= 20.5f)
        assertEquals(width("Hi"), builder.cursorX, 0.01f)
    }

    @Test
    fun boundsModeUnitesTextAndReferencedPathBounds() {
        val doc = SvgDocument()
        doc.elementsById["p"] = PathElement().apply {
            pathData = "M0 0 L10 0 L10 5 Z"
            transform = Matrix().apply { setTranslate(100f, 0f) }
        }
        val tp = SplashInitEffect().apply { document = doc; href = "#p" }
        val builder = TextPathBuilder(gate, 0f, 0f)
        // Without a target path the builder collects bounds. The path from (0,0) to (10,5), moved
        // 100 to the right, gives (100,0,110,5).
        assertFalse(builder.handleElement(tp))
        assertEquals(RectF(100f, 0f, 110f, 5f), builder.pathOrBounds)
        tp.href = "#missing"
        // An href with no matching element still returns false and leaves the bounds unchanged.
        assertFalse(builder.handleElement(tp))
        builder.processText("Hi")
        val bounds = builder.pathOrBounds as RectF
        // The text "Hi" starts at 0, so left drops below 5. Glyphs rise above the baseline 0, so
        // top drops below 0. The text ends well before 110, so right stays 110.
        assertTrue(bounds.left < 5f && bounds.top < 0f && bounds.right == 110f)
    }

    @Test
    fun elementRules() {
        val gradient = object : GradientElement() { override fun tagName() = "linearGradient" }
        val stop = GradientStop()
        gradient.addChild(stop)
        try {
            // A DefsElement is not an allowed gradient child, so SvgException is expected. The
            // failed add must leave only the stop as a child.
            gradient.addChild(DefsElement())
            fail()
        } catch (e: SvgException) {
        }
        assertEquals(listOf(stop), gradient.getChildren())
        assertNull(SvgDocument().findElement("p"))
        // Colors print as #aarrggbb, which is why black has alpha ff and transparent is all zeros.
        assertEquals("#ff000000", SvgColor.BLACK.toString())
        assertEquals("#00000000", SvgColor.TRANSPARENT.toString())

        val state = TextPaintState().apply { fillServer = PaintServer(NoFill.NONE) }
        // The copy constructor must give new fill-paint and style-set objects. It keeps the fill
        // server's paint and leaves the null stroke server null.
        val copy = TextPaintState(state)
        assertNotSame(state.fillPaint, copy.fillPaint)
        assertNotSame(state.styleSet, copy.styleSet)
        assertEquals(NoFill.NONE, copy.fillServer.paint)
        assertNull(copy.strokeServer)
    }
}
