package app.mainscreen;

import app.ui.WebAppController;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Hides the refresh control whenever the visibility flow holds false.
 */
public final class RefreshVisibilityCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    @Override
    public final Continuation create(final Object obj, final Continuation continuation) {
        // obj is ignored, so the new instance shares host and visibleFlow with this one.
        return new RefreshVisibilityCoroutine(host, visibleFlow, continuation);
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        ((RefreshVisibilityCoroutine) this.create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons marker = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(obj);

        // Only false hides the refresh; true leaves the current state as it is.
        if (!((Boolean) visibleFlow.getValue()).booleanValue()) {
            WebAppComposables.hideRefresh(host, null, null);
        }

        return Unit.INSTANCE;
    }

    public RefreshVisibilityCoroutine(WebAppController host, androidx.compose.runtime.MutableState visibleFlow, Continuation continuation) {
        // 2 is the arity of the Function2 this lambda implements.
        super(2, continuation);

        this.host = host;
        this.visibleFlow = visibleFlow;
    }

    public final WebAppController host;
    public final androidx.compose.runtime.MutableState visibleFlow;
}
