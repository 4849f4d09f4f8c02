package actions

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.ScrollAwareRefreshLayout

/** The refresh listener while refreshing is off: it only takes the indicator down ([kind] tells the uses apart). */
class IndexedListener(val kind: Int, private val layout: ScrollAwareRefreshLayout) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        layout.isRefreshing = false
    }
}
