@file:JvmName("WebAppComposables")

package app.mainscreen

import app.ui.WebAppController

/** Takes the pull-to-refresh indicator down ([a] and [b] are unused). */
fun hideRefresh(host: WebAppController, a: Any?, b: Any?) {
    host.rootView.isRefreshing = false
}
