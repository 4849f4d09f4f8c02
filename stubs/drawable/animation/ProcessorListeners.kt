// Stand-in for the private fields `listeners` and `pauseListeners` of iconics-core's
// IconicsAnimationProcessor: reads the library's own lists (null until a listener is added).
package drawable.animation

import com.mikepenz.iconics.animation.IconicsAnimationListener
import com.mikepenz.iconics.animation.IconicsAnimationPauseListener
import com.mikepenz.iconics.animation.IconicsAnimationProcessor

@Suppress("UNCHECKED_CAST")
private fun IconicsAnimationProcessor.field(name: String): List<Any>? =
    IconicsAnimationProcessor::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this) as List<Any>?

@Suppress("UNCHECKED_CAST")
val IconicsAnimationProcessor.listeners: List<IconicsAnimationListener>?
    get() = field("listeners") as List<IconicsAnimationListener>?

@Suppress("UNCHECKED_CAST")
val IconicsAnimationProcessor.pauseListeners: List<IconicsAnimationPauseListener>?
    get() = field("pauseListeners") as List<IconicsAnimationPauseListener>?
