/*
 * Suspend function that finishes the splash screen at once when mode is "DEFAULT" and does nothing
 * for any other mode, null included.
 */
package app.mainscreen

import app.ui.WebAppController
import kotlinx.coroutines.CoroutineScope

class StartupModeCoroutine(
    @JvmField val controller: WebAppController,
    @JvmField val mode: String?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (mode == "DEFAULT") {
            SplashGate.finishSplash(controller)
        }
    }
}
