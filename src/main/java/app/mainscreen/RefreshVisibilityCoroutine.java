/*
 * Coroutine body that hides the refresh indicator when visibleFlow is false, by calling
 * WebAppComposables.hideRefresh with the controller and two null arguments. invoke builds a fresh
 * instance and runs a single pass. When the state is true it does nothing.
 */
package app.mainscreen;

import app.ui.WebAppController;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RefreshVisibilityCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    @Override
    public final Continuation create(final Object value, final Continuation continuation) {
        // value is ignored, so the new instance shares host and visibleFlow with this one.
        return new RefreshVisibilityCoroutine(host, visibleFlow, continuation);
    }

    @Override
    public final Object invoke(final Object scope, final Object completion) {
        ((RefreshVisibilityCoroutine) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure result before any UI work.
        ResultKt.throwOnFailure(result);

        // visibleFlow must hold a Boolean, or this cast throws ClassCastException.
        if (!((Boolean) visibleFlow.getValue()).booleanValue()) {
            WebAppComposables.hideRefresh(host, null, null);
        }

        return Unit.INSTANCE;
    }

    public RefreshVisibilityCoroutine(WebAppController host, androidx.compose.runtime.MutableState visibleFlow, Continuation continuation) {
        super(2, continuation);

        this.host = host;
        this.visibleFlow = visibleFlow;
    }

    public final WebAppController host;
    public final androidx.compose.runtime.MutableState visibleFlow;
}
