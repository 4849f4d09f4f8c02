/*
 * Coroutine body that recomputes whether refresh is allowed for the WebView's current URL. It
 * publishes the answer to the JavaScript interface holder's refreshAllowed state and changes no
 * view itself. invoke builds a fresh instance and runs one pass.
 */
package app.mainscreen;

import android.webkit.WebView;

import app.ui.WebAppController;
import app.bridge.JsInterfaceHolder;
import urls.UrlRules;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class UrlCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation create(final Object value, final Continuation continuation) {
        // A fresh instance bound to the same host; value is not used.
        return new UrlCheckCoroutine(this.host, continuation);
    }

    @Override
    public final Object invoke(final Object scope, final Object completion) {
        ((UrlCheckCoroutine) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);


        WebAppController controller = host;
        // The holder is used without a null check, so getJsInterfaceHolder must return a value.
        JsInterfaceHolder holder = controller.getJsInterfaceHolder();
        WebView webView = controller.getWebView();
        String url = null;
        if (webView != null) {
            url = webView.getUrl();
        }


        // A missing WebView yields a null URL, which UrlRules still evaluates.
        boolean allowed = UrlRules.isRefreshAllowed(controller, url);
        holder.refreshAllowed.setValue(allowed);
        return Unit.INSTANCE;
    }

    public UrlCheckCoroutine(WebAppController host, Continuation continuation) {
        super(2, continuation);
        this.host = host;
    }

    public final WebAppController host;
}
