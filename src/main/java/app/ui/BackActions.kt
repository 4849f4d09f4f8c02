package app.ui

import android.content.res.Configuration
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Observer
import app.mainscreen.BackPressHandler

/** The main screen's back action; [exitState] is its exit-confirmation flag. */
class BackActionHandler(val exitState: MutableState<Any?>) {
    companion object {
        /**
         * Back on the main screen: the stacked web view closes, else the web view goes back, else the
         * app exits (with confirmation when configured). Without a handler the activity finishes.
         */
        fun handleBack(handler: BackActionHandler?, controller: WebAppController) {
            when {
                (controller.webViewContainer?.webViews?.size ?: 0) > 1 -> controller.navigateBack()
                controller.getWebView()?.canGoBack() == true -> DataObjectThunk(3, controller).invoke()
                handler != null -> BackPressHandler(controller, handler.exitState, 4).invoke()
                else -> controller.activity.finish()
            }
        }
    }
}

/** Observes configuration changes with a function ([kind] tells the uses apart). */
class ObserverAdapter(private val fn: (Any?) -> Any?, val kind: Int) : Observer<Configuration> {
    override fun onChanged(value: Configuration) {
        fn(value)
    }
}
