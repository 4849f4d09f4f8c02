// Stand-in for navigation-compose's DialogNavigator (not served): the dialog entries whose
// transition is still running.
package r3

import androidx.navigation.NavBackStackEntry

class DialogNavigator {
    val transitionsInProgress = mutableSetOf<NavBackStackEntry>()

    fun onTransitionComplete(entry: NavBackStackEntry) {
        transitionsInProgress.remove(entry)
    }
}
