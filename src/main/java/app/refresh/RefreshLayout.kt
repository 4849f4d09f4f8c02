package app.refresh

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** Pull-to-refresh layout whose scrolling child is readable as [target]. */
open class RefreshLayout(context: Context) : SwipeRefreshLayout(context) {
    /** The content child: the first child that is not the refresh indicator. */
    val target: View
        get() = (0 until childCount).map { getChildAt(it) }.first { it !is ImageView }
}
