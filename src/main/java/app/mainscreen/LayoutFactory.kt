/*
 * Acts as a one-argument function whose behavior is fixed by kind at construction: kind 0 reloads
 * or navigates the controller's web view, and the other kinds return a host layout stored on the
 * controller. Each layout is built once, kept in frameContainer or topLayout, and given a
 * LayoutChangeListener that shares this factory's enabledState. Every layout call detaches the
 * view from any current parent before returning it, so the caller can add it to a new container.
 * The argument must match the type that kind expects, or the cast throws ClassCastException.
 */
package app.mainscreen

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import app.ui.WebAppController
import app.web.WebViewNavigator
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

// kind 0: refresh with an optional url; 1: frame layout host; otherwise: relative layout host
internal class LayoutFactory(
    private val controller: WebAppController,
    enabledState: MutableState<Boolean>,
    private val kind: Int
) : (Any?) -> Any? {
    /**
     * Stored as read-only State because the factory only reads the flag; the same object is handed
     * to each LayoutChangeListener.
     */
    private val enabledState: State<Boolean> = enabledState

    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val url = arg as String?
                if (!enabledState.value) {
                    controller.jsInterfaceHolder.isLoading.value = true
                    // A null, empty or whitespace-only url such as "  " falls through to a reload
                    // of the current page, which is skipped if getWebView() returns null.
                    if (url != null && !url.isBlank()) {
                        WebViewNavigator.loadUrl(controller, url)
                    } else {
                        controller.getWebView()?.reload()
                    }
                }
                Unit
            }
            1 -> {
                val context = arg as Context
                // The layout is created once and cached on controller; later calls reuse it, keeping
                // the first call's Context.
                if (controller.frameContainer == null) {
                    controller.frameContainer = FrameLayout(context).apply {
                        id = View.generateViewId()
                        layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        )
                        addOnLayoutChangeListener(
                            LayoutChangeListener(
                                context,
                                controller,
                                enabledState,
                                1
                            )
                        )
                    }
                }
                // Non-null here because the branch above fills it when empty; the view is then
                // removed from its old parent, since Android refuses to add a view that already
                // has one.
                val view = controller.frameContainer!!
                (view.parent as? ViewGroup)?.removeView(view)
                view
            }
            else -> {
                val context = arg as Context
                // Same caching as kind 1, but the view is kept in topLayout, centers its children
                // and uses listener mode 0 instead of 1.
                if (controller.topLayout == null) {
                    controller.topLayout = RelativeLayout(context).apply {
                        id = View.generateViewId()
                        gravity = Gravity.CENTER
                        layoutParams = RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                        )
                        addOnLayoutChangeListener(
                            LayoutChangeListener(
                                context,
                                controller,
                                enabledState,
                                0
                            )
                        )
                    }
                }
                val view = controller.topLayout!!
                (view.parent as? ViewGroup)?.removeView(view)
                view
            }
        }
    }

}
