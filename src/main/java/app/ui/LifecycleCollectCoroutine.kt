package app.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.evrodex.MainActivity

/** Collects the activity flow while the activity's lifecycle is at least started. */
suspend fun collectWhileStarted(activity: MainActivity) {
    // Collection is cancelled on stop and restarted from the beginning on each start.
    activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectActivityFlow(activity)
    }
}
