/*
 * Coroutine body that brings the controller's pull-to-refresh layout in line with enabledFlow.
 * When the flow is true it enables the layout, installs a new RefreshListener and sets a
 * ScrollUpCheck as the can-child-scroll-up callback. When the flow is false it disables the layout
 * and installs an IndexedListener instead. invoke builds a fresh instance and runs one pass, and
 * with no root view nothing changes.
 */
package app.mainscreen;

import actions.IndexedListener;
import app.ui.ScrollAwareRefreshLayout;
import app.ui.ScrollUpCheck;
import app.ui.WebAppController;
import listeners.RefreshListener;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SwipeRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation create(final Object value, final Continuation continuation) {
        // A fresh instance bound to the same host and flow; value is not used.
        return new SwipeRefreshCoroutine(this.host, this.enabledFlow, continuation);
    }

    @Override
    public final Object invoke(final Object scope, final Object completion) {
        ((SwipeRefreshCoroutine) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        WebAppController host = this.host;
        ScrollAwareRefreshLayout refreshLayout = host.getRootView();
        androidx.compose.runtime.State enabledFlow = this.enabledFlow;
        if (refreshLayout != null) {
            // The enabled state is applied first, and the branch below applies it again together
            // with the matching listeners.
            refreshLayout.setEnabled(((Boolean) enabledFlow.getValue()).booleanValue());
        }
        // enabledFlow is read a second time here, and it must hold a Boolean.
        if (((Boolean) enabledFlow.getValue()).booleanValue()) {

            if (refreshLayout != null) {

                refreshLayout.setEnabled(true);


                // The listener is cleared before the new one is set, so each run leaves a new
                // RefreshListener bound to this host and layout.
                refreshLayout.setOnRefreshListener(null);
                refreshLayout.setOnRefreshListener(new RefreshListener(1, host, refreshLayout));

                ScrollUpCheck checkRefreshAllowedCallBack = new ScrollUpCheck(host, 1);
                refreshLayout.setCanChildScrollUpCallback(checkRefreshAllowedCallBack);
            }
        } else if (refreshLayout != null) {
            refreshLayout.setEnabled(false);
            refreshLayout.setOnRefreshListener(new IndexedListener(6, refreshLayout));
        }
        return Unit.INSTANCE;
    }

    public SwipeRefreshCoroutine(WebAppController host, androidx.compose.runtime.MutableState enabledFlow, Continuation continuation) {
        super(2, continuation);
        this.host = host;
        this.enabledFlow = enabledFlow;
    }

    public final WebAppController host;
    public final androidx.compose.runtime.MutableState enabledFlow;
}
