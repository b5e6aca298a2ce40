package com.gallaren.java.uikit;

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
    }

    /**
     * Whether page breaks follow CSS page or column rules; getValue is the UIKit number.
     */
    public enum UIWebPaginationBreakingMode {
        UIWebPaginationBreakingModePage,
        UIWebPaginationBreakingModeColumn;
    }

    public UIWebView() {
        super();
    }
}
