package com.gallaren.java.uikit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.gallaren.java.coregraphics.CGRect;

import unnamed.WebViewWrapper;

/**
 * A view showing web content, over an Android WebView; the behaviour is WebViewWrapper's. Set
 * WebViewWrapper.context before making one.
 */
public class UIWebView extends WebViewWrapper {

    /**
     * How the content is cut into pages; getValue is the UIKit number.
     */
    public enum UIWebPaginationMode {
        UIWebPaginationModeUnpaginated,
        UIWebPaginationModeLeftToRight,
        UIWebPaginationModeTopToBottom,
        UIWebPaginationModeBottomToTop,
        UIWebPaginationModeRightToLeft;

        public int getValue() {
            return ordinal();
        }
    }

    /**
     * Whether page breaks follow CSS page or column rules; getValue is the UIKit number.
     */
    public enum UIWebPaginationBreakingMode {
        UIWebPaginationBreakingModePage,
        UIWebPaginationBreakingModeColumn;

        public int getValue() {
            return ordinal();
        }
    }

    public UIWebView() {
        super();
    }

    public UIWebView(CGRect rect) {
        super(rect);
    }

    public UIWebView(UIView view) {
        super(view);
    }

    public UIWebView(WebView webView) {
        super(webView);
    }

    public UIWebView(Context context) {
        super(context);
    }

    public UIWebView(int sdk) {
        super(sdk);
    }

    public UIWebView(View view) {
        super(view);
    }

    public UIWebView(ViewGroup view) {
        super(view);
    }
}
