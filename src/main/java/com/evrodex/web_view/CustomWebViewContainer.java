package com.evrodex.web_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;

/**
 * A stack of web views: a new window goes on top, and going back takes the top one away. The top
 * one is the current web view.
 */
public class CustomWebViewContainer extends FrameLayout {
    private final List<WebView> webViews = new ArrayList<>();
    private WebView currentWebView;
    private Function1<? super WebView, ?> onWebViewChanged;

    public CustomWebViewContainer(Context context) {
        super(context);
    }

    public CustomWebViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public List<WebView> getWebViews() {
        return webViews;
    }

    public WebView getCurrentWebView() {
        return currentWebView;
    }

    public void setCurrentWebView(WebView webView) {
        currentWebView = webView;
    }

    public Function1<? super WebView, ?> getOnWebViewChanged() {
        return onWebViewChanged;
    }

    public void setOnWebViewChanged(Function1<? super WebView, ?> listener) {
        onWebViewChanged = listener;
    }

    /** Puts [webView] on top of the stack; [notify] tells the listener that the current one changed. */
    public void addWebView(WebView webView, boolean notify) {
        webViews.add(webView);
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        currentWebView = webView;
        if (notify && onWebViewChanged != null) onWebViewChanged.invoke(webView);
    }

    /** Takes [webView] out of the stack and the layout; [destroy] also destroys it. */
    public void removeWebView(WebView webView, boolean destroy) {
        webViews.remove(webView);
        removeView(webView);
        if (destroy) webView.destroy();
        if (currentWebView == webView) {
            currentWebView = webViews.isEmpty() ? null : webViews.get(webViews.size() - 1);
        }
    }
}
