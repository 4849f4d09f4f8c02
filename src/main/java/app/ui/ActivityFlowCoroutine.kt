package app.ui

import com.evrodex.MainActivity
import kotlinx.coroutines.flow.filterNotNull

/** Collects the activity's state updates; does nothing when no source is set. */
suspend fun collectActivityFlow(activity: MainActivity) {
    // Null pairs are dropped, and collecting suspends until the coroutine is cancelled.
    activity.stateFlow
        ?.asFlowWithInitial()
        ?.mapToUidNamePairNullSafe()
        ?.filterNotNull()
        ?.collect { uidName -> onUidFlow(activity, uidName) }
}
