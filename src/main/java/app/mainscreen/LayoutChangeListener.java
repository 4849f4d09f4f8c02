/*
 * Layout listener that reports a view's height in dp to the controller's JavaScript interface
 * holder after each layout pass. A visible view sends its height when visibilityState is true.
 * When that state is false but a fullscreen request exists, the height is parked in pendingHeight
 * instead. A view that is not visible reports 0. Kind 0 does this only while the controller's
 * content group has children, while other kinds always report.
 */
package app.mainscreen;

import androidx.compose.runtime.State;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.ui.WebAppController;
import app.bridge.JsInterfaceHolder;

public final class LayoutChangeListener  implements View.OnLayoutChangeListener {

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (kind) {
            case 0: {
                final View v = view;
                // View height converted to dp
                int heightDp = (int) (v.getHeight() / context.getResources().getDisplayMetrics().density);
                WebAppController controller = host;
                ViewGroup contentGroup = controller.contentGroup;
                JsInterfaceHolder holder = controller.getJsInterfaceHolder();
                int childCount = 0;
                if (contentGroup != null) {

                    childCount = contentGroup.getChildCount();
                }
                // Reports only while the content group holds children (a count is never below 0).
                if (childCount > 0) {
                    boolean visible = false;
                    // INVISIBLE and GONE both count as hidden and lead to a reported height of 0.
                    if (v.getVisibility() == View.VISIBLE) {
                        visible = true;
                    }

                    if (visible) {
                        // visibilityState must hold a Boolean, or this cast throws
                        // ClassCastException. When it is false and no fullscreen request exists,
                        // nothing is reported for this pass.
                        Object showing = visibilityState.getValue();
                        if (((Boolean) showing).booleanValue()) {
                            holder.updateHeight(heightDp);
                        } else if (controller.fullscreenRequest != null) {
                            holder.pendingHeight.setValue(Integer.valueOf(heightDp));
                        }
                    } else {
                        holder.updateHeight(0);
                    }
                }


                return;
            }
            default: {
                final View v = view;
                // Truncating cast, for example a height of 301 px at density 2.0 gives 150.5,
                // which becomes 150.
                int heightDp = (int) ((float) v.getHeight() / context.getResources().getDisplayMetrics().density);

                if (v.getVisibility() == View.VISIBLE) {


                    Object showing = visibilityState.getValue();
                    if (((Boolean) showing).booleanValue()) {

                        host.getJsInterfaceHolder().updateHeight(heightDp);
                    } else if (host.fullscreenRequest != null) {

                        host.getJsInterfaceHolder().pendingHeight.setValue(Integer.valueOf(heightDp));
                    }
                } else {
                    host.getJsInterfaceHolder().updateHeight(0);
                }

                return;
            }
        }
    }

    /**
     * kind selects the branch in onLayoutChange, and only 0 checks the content group's child count
     * first.
     */
    public LayoutChangeListener(Context context, WebAppController host, State visibilityState, int kind) {
        this.kind = kind;
        this.context = context;
        this.host = host;
        this.visibilityState = visibilityState;
    }

    public final int kind;
    public final Context context;
    public final WebAppController host;
    public final State visibilityState;
}
