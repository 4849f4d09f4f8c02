package app.ui

import com.evrodex.MainActivity

/** Turns pull-to-refresh on or off for the activity's main screen, on the UI thread. */
class ScrollContext(val activity: MainActivity, val enabled: Boolean) : Runnable {
    override fun run() {
        activity.controller.swipeRefreshEnabled = enabled
        activity.controller.rootView.isEnabled = enabled
    }
}
