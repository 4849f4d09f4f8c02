/*
 * Coroutine body that enables or disables the controller's pull-to-refresh layout, following
 * UrlRules for the WebView's current URL. invoke builds a fresh instance through create and runs
 * invokeSuspend once with Unit. It returns after that single pass without suspending.
 */
package app.mainscreen;

import android.webkit.WebView;

import app.ui.ScrollAwareRefreshLayout;
import app.ui.WebAppController;
import urls.UrlRules;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class EnableRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation create(final Object value, final Continuation continuation) {
        // A fresh instance bound to the same host; value is not used.
        return new EnableRefreshCoroutine(this.host, continuation);
    }

    @Override
    public final Object invoke(final Object scope, final Object completion) {
        ((EnableRefreshCoroutine) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(result);


        WebAppController controller = host;
        ScrollAwareRefreshLayout refreshLayout = controller.getRootView();
        if (refreshLayout != null) {
            WebView webView = controller.getWebView();

            // With no WebView the URL passed is null, and UrlRules decides that case. With no
            // layout nothing changes.
            refreshLayout.setEnabled(UrlRules.isRefreshAllowed(controller, webView != null ? webView.getUrl() : null));
        }
        return Unit.INSTANCE;
    }

    public EnableRefreshCoroutine(WebAppController host, Continuation continuation) {
        super(2, continuation);
        this.host = host;
    }

    public final WebAppController host;
}
