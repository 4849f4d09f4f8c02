package app.mainscreen;

import android.webkit.WebView;

import app.ui.ScrollAwareRefreshLayout;
import app.ui.WebAppController;
import urls.UrlRules;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Sets the refresh layout's enabled state from the URL rules.
 */
public final class EnableRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation create(final Object obj, final Continuation continuation) {
        // A fresh instance bound to the same host; obj is not used.
        EnableRefreshCoroutine enableRefreshCoroutine = new EnableRefreshCoroutine(this.host, continuation);
        return (Continuation) enableRefreshCoroutine;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        ((EnableRefreshCoroutine) this.create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons marker = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(obj);


        WebAppController controller = host;
        ScrollAwareRefreshLayout refreshLayout = controller.getRootView();
        // Without a layout nothing changes. With one, enabled follows isRefreshAllowed for the
        // current URL, or for null when the WebView is absent.
        if (refreshLayout != null) {
            WebView webView = controller.getWebView();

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
