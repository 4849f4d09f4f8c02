/*
 * Coroutine body that asks the WebView where the focused element ends, but only once the height
 * held in heightFlow exceeds 200. The script returns the bottom edge of document.activeElement's
 * bounding rectangle, or -1 when no element is focused. evaluateJavascript hands that result
 * asynchronously to an ActiveElementCallback, which shares host, heightFlow and callbackState.
 * invoke builds a fresh instance and runs one pass.
 */
package app.mainscreen;

import android.webkit.WebView;

import app.ui.WebAppController;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ScrollToActiveElementCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation create(final Object value, final Continuation continuation) {
        // A fresh instance sharing host, heightFlow and callbackState; value is not used.
        return new ScrollToActiveElementCoroutine(this.host, this.heightFlow, this.callbackState, continuation);
    }

    @Override
    public final Object invoke(final Object scope, final Object completion) {
        ((ScrollToActiveElementCoroutine) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        // heightFlow must hold a Number. A value of exactly 200 or less does nothing.
        if (((Number) this.heightFlow.getValue()).intValue() > 200) {
            WebView webView;
            // Without a WebView the script is skipped and the callback never fires.
            if ((webView = this.host.getWebView()) != null) {
                webView.evaluateJavascript("(function() {var activeElement = document.activeElement;if(activeElement) {   var rect = activeElement.getBoundingClientRect();   return rect.bottom;} else {   return -1;}})()", new ActiveElementCallback(this.host, this.heightFlow, this.callbackState));
            }
        }
        return Unit.INSTANCE;
    }

    public ScrollToActiveElementCoroutine(WebAppController host, androidx.compose.runtime.MutableState heightFlow, androidx.compose.runtime.MutableIntState callbackState, Continuation continuation) {
        super(2, continuation);
        this.host = host;
        this.heightFlow = heightFlow;
        this.callbackState = callbackState;
    }

    public final WebAppController host;
    public final androidx.compose.runtime.MutableState heightFlow;
    public final androidx.compose.runtime.MutableIntState callbackState;
}
