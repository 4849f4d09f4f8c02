package listeners

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.DataObjectCallback
import app.ui.ScrollAwareRefreshLayout
import app.ui.WebAppController

/** The refresh listener: a pull reloads the page, or loads its url again ([kind] tells the uses apart). */
class RefreshListener(
    val kind: Int,
    private val controller: WebAppController,
    private val layout: ScrollAwareRefreshLayout,
) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        DataObjectCallback(15, controller).invoke(null)
    }
}
