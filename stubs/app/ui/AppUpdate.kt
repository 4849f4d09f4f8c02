// Stand-in for the store's in-app update check (Play Core's app update manager), which no registry
// here serves: it answers that no update is available. Only a test's own call sets one.
package app.ui

import androidx.compose.runtime.mutableStateOf

/** Whether an app update is available. */
class AppUpdate {
    val updateAvailable = mutableStateOf(false)
}
