// Stand-in for androidx.navigation (NavController, NavHostController, NavBackStackEntry,
// NavDestination and navigation-compose's NavHost/composable/rememberNavController), which no
// registry here serves: a plain back stack of routes that NavHost shows the top of. Also carries
// the members that the app's code reaches under their obfuscated names (see stubs/q3, stubs/t3).
package androidx.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember

class NavDestination(val route: String?) {
    /** Obfuscated name of [route]. */
    val e: String? get() = route
}

class NavBackStackEntry(val destination: NavDestination) {
    /** Obfuscated name of [destination]. */
    val m_2: NavDestination get() = destination
}

/** The controller's back-stack state (obfuscated t3.f_2). */
class NavControllerImpl {
    val backStack = mutableStateListOf<NavBackStackEntry>()

    /** The entry below the current one (obfuscated `m`). */
    val m: NavBackStackEntry? get() = backStack.getOrNull(backStack.size - 2)

    /** The current entry (obfuscated `f()`). */
    fun f(): NavBackStackEntry? = backStack.lastOrNull()

    /** Adds [entry] for [destination] to the back stack (obfuscated addEntryToBackStack). */
    fun a(destination: NavDestination, args: android.os.Bundle?, entry: NavBackStackEntry, restored: List<NavBackStackEntry>) {
        backStack.add(entry)
    }
}

open class NavController {
    /** Obfuscated name of the back-stack state. */
    @JvmField val b = NavControllerImpl()

    val currentBackStackEntry: NavBackStackEntry? get() = b.f()
    val previousBackStackEntry: NavBackStackEntry? get() = b.m

    fun navigate(route: String) {
        b.backStack.add(NavBackStackEntry(NavDestination(route)))
    }

    fun popBackStack(): Boolean {
        if (b.backStack.isEmpty()) return false
        b.backStack.removeAt(b.backStack.lastIndex)
        return true
    }

    /** Obfuscated accessor of the back-stack state. */
    fun a(): NavControllerImpl = b

    /** Obfuscated name of [popBackStack]. */
    fun c(): Boolean = popBackStack()

    companion object {
        /** Obfuscated static form of [navigate]. */
        @JvmStatic
        fun b(controller: NavController, route: String) = controller.navigate(route)
    }
}

class NavHostController : NavController()

class NavGraphBuilder {
    val destinations = LinkedHashMap<String, @Composable (NavBackStackEntry) -> Unit>()
}

fun NavGraphBuilder.composable(route: String, content: @Composable (NavBackStackEntry) -> Unit) {
    destinations[route] = content
}

@Composable
fun rememberNavController(): NavHostController = remember { NavHostController() }

/** Shows the destination of the current back-stack entry; starts at [startDestination]. */
@Composable
fun NavHost(navController: NavHostController, startDestination: String, builder: NavGraphBuilder.() -> Unit) {
    val graph = remember(builder) { NavGraphBuilder().apply(builder) }
    if (navController.b.backStack.isEmpty()) {
        remember(navController) { navController.navigate(startDestination) }
    }
    val entry = navController.currentBackStackEntry ?: return
    key(entry) { graph.destinations[entry.destination.route]?.invoke(entry) }
}
