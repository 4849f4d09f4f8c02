/*
 * Holds the UI flags shared by the page side and the main screen. The mutableStateOf fields are
 * Compose snapshot state, so a write recomposes the composables that read them. refreshAllowed and
 * pendingHeight are StateFlows for collectors.
 */
package app.bridge

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.flow.MutableStateFlow

/** UI state that the page and the main screen share: refreshing, loading, errors, layout height. */
class JsInterfaceHolder {
    @JvmField val isRefreshing = mutableStateOf(false)
    @JvmField val errorVisible = mutableStateOf(false)
    @JvmField val isLoading = mutableStateOf(false)
    @JvmField val hasCustomBarColors = mutableStateOf(false)
    /**
     * The main screen collects this with collectAsState. False turns pull to refresh off, whatever
     * the pull-to-refresh setting says.
     */
    @JvmField val refreshAllowed = MutableStateFlow(true)
    @JvmField val pendingHeight = MutableStateFlow<Int?>(null)
    @JvmField val layoutHeight = mutableStateOf(0)
    @JvmField val fullLayout = mutableStateOf(false)

    fun updateHeight(height: Int) {
        layoutHeight.value = height
    }

    fun updateLayout(full: Boolean) {
        fullLayout.value = full
    }
}
