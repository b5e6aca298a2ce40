package com.gallaren.java.uikit;

import unnamed.WebViewWrapper;

/**
 * A view showing web content, over an Android WebView; the behaviour is WebViewWrapper's. Set
 * WebViewWrapper.context before making one.
 */
public class UIWebView extends WebViewWrapper {

    /**
     * How the content is cut into pages; only the value read here.
     */
    public enum UIWebPaginationMode {
        UIWebPaginationModeUnpaginated;
    }

    /**
     * Whether page breaks follow CSS page or column rules; only the value read here.
     */
    public enum UIWebPaginationBreakingMode {
        UIWebPaginationBreakingModePage;
    }

    public UIWebView() {
        super();
    }
}
