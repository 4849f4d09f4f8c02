package app.coroutines

import kotlinx.coroutines.flow.MutableStateFlow

object CoroutineSupport {
    /** Whether the startup may run; it may unless something turned it off. */
    fun startupEnabledFlag() = MutableStateFlow(true)
}
