package render

import androidx.compose.runtime.Composable
import app.mainscreen.DeferredActionLambda
import app.ui.WebAppController
import cb.c_2
import com.evrodex.MainActivity
import screens.ScreenModel
import svg.SplashScreenState

/**
 * A pass over the text of an SVG text element: handleElement says whether the text of an element
 * is taken, processText gets each run of text in order.
 */
abstract class TextProcessor {
    open fun handleElement(obj: SplashScreenState): Boolean = true

    abstract fun processText(text: String)

    companion object {
        /** A message screen of the app, shown from its [model]. */
        @JvmStatic
        @Composable
        fun ScreenContent(host: WebAppController, model: ScreenModel, activity: MainActivity, x: c_2) {
            @Suppress("UNCHECKED_CAST")
            (DeferredActionLambda(host, model.title, model.message, model.action, 0, 2) as @Composable () -> Unit)()
        }
    }
}
