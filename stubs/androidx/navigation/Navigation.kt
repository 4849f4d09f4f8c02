// Stand-in for androidx.navigation (NavController, NavHostController, NavBackStackEntry,
// NavDestination and navigation-compose's NavHost/composable/rememberNavController), which no
// registry here serves: a plain back stack of routes that NavHost shows the top of.
package androidx.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember

class NavDestination(val route: String?)

class NavBackStackEntry(val destination: NavDestination)

/** The controller's back-stack state. */
class NavControllerImpl {
    val backStack = mutableStateListOf<NavBackStackEntry>()

    /** Adds [entry] for [destination] to the back stack. */
    fun addEntryToBackStack(destination: NavDestination, args: android.os.Bundle?, entry: NavBackStackEntry, restored: List<NavBackStackEntry>) {
        backStack.add(entry)
    }
}

open class NavController {
    val impl = NavControllerImpl()

    val currentBackStackEntry: NavBackStackEntry? get() = impl.backStack.lastOrNull()
    val previousBackStackEntry: NavBackStackEntry? get() = impl.backStack.getOrNull(impl.backStack.size - 2)

    fun navigate(route: String) {
        impl.backStack.add(NavBackStackEntry(NavDestination(route)))
    }

    fun popBackStack(): Boolean {
        if (impl.backStack.isEmpty()) return false
        impl.backStack.removeAt(impl.backStack.lastIndex)
        return true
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
    if (navController.impl.backStack.isEmpty()) {
        remember(navController) { navController.navigate(startDestination) }
    }
    val entry = navController.currentBackStackEntry ?: return
    key(entry) { graph.destinations[entry.destination.route]?.invoke(entry) }
}
