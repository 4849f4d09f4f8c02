package render

import svg.SplashScreenState

/**
 * A pass over the text of an SVG text element: handleElement says whether the text of an element
 * is taken, processText gets each run of text in order.
 */
abstract class TextProcessor {
    open fun handleElement(obj: SplashScreenState): Boolean = true

    abstract fun processText(text: String)
}
