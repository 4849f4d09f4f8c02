package app.mainscreen

import app.ui.WebAppController
import kotlinx.coroutines.CoroutineScope as w_2

class StartupModeCoroutine(
    @JvmField val appState: WebAppController,
    @JvmField val mode: String?,
) : suspend (w_2) -> Unit {

    override suspend fun invoke(scope: w_2) {
        // Only "DEFAULT" ends the splash here; other modes leave it showing.
        if (mode == "DEFAULT") {
            SplashGate.finishSplash(appState)
        }
    }
}
