package app.screen

import android.content.res.Configuration
import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.core.util.Consumer
import app.config.TabInfo
import app.webview.AnimationLambda
import kotlin.jvm.internal.Ref

/** Shows or hides a view of the screen. */
class ScreenController(private val view: View) {
    fun setVisible(visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }
}

/** Keys of list items (kind 1: the tab list, by position and title). */
class ItemKeyProvider(private val kind: Int, private val items: List<Any?>) : (Int) -> Any {
    override fun invoke(index: Int): Any = "$index:${(items[index] as TabInfo).title}"
}

/** While [visible] holds true, hides [screen] when the activity's orientation changes (AnimationLambda 2). */
@Composable
fun OrientationEffect(activity: ComponentActivity, screen: ScreenController, visible: State<Boolean>) {
    DisposableEffect(activity, screen) {
        val visibleRef = Ref.ObjectRef<Any?>().apply { element = visible }
        val onChange = AnimationLambda(Ref.ObjectRef<Any?>(), visibleRef, screen, Ref.ObjectRef<Any?>(), 2)
        onChange(activity.resources.configuration)
        val listener = Consumer<Configuration> { onChange(it) }
        activity.addOnConfigurationChangedListener(listener)
        onDispose { activity.removeOnConfigurationChangedListener(listener) }
    }
}
