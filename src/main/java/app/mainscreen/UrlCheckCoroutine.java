package app.mainscreen;

import android.webkit.WebView;

import app.ui.WebAppController;
import app.bridge.JsInterfaceHolder;
import urls.UrlRules;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Recomputes whether refresh is allowed for the WebView's current URL and hands the result to the
 * JS interface holder.
 */
public final class UrlCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation create(final Object obj, final Continuation continuation) {
        // A fresh instance bound to the same host; obj is not used.
        UrlCheckCoroutine res = new UrlCheckCoroutine(this.host, continuation);
        return (Continuation) res;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        ((UrlCheckCoroutine) this.create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons marker = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(obj);


        WebAppController controller = host;
        JsInterfaceHolder holder = controller.getJsInterfaceHolder();
        // With no WebView the url stays null, and isRefreshAllowed then decides for a null URL.
        WebView webView = controller.getWebView();
        String url = null;
        if (webView != null) {
            url = webView.getUrl();
        }


        boolean allowed = UrlRules.isRefreshAllowed(controller, url);
        // The result is handed over on every run, not only when it changes.
        holder.refreshAllowed.setValue(Boolean.valueOf(allowed));
        return Unit.INSTANCE;
    }

    public UrlCheckCoroutine(WebAppController host, Continuation continuation) {
        super(2, continuation);
        this.host = host;
    }

    public final WebAppController host;
}
