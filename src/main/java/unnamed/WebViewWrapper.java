/*
 * Presents an Android WebView through a UIWebView-style API for settings, navigation, loading and
 * scripts. Most settings are plain fields read back by two parallel sets of getters, while history
 * checks, navigation, loading and scripts act on the wrapped WebView. Any WebView created lazily
 * is built from the static context as it stands at that moment. The delegate and the WebViewClient
 * are linked: setDelegate installs a WebViewDelegateClient built around this wrapper, and each
 * load installs a plain WebViewClient only while no delegate is set.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gallaren.java.coregraphics.CGRect;
import com.gallaren.java.foundations.NSData;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.foundations.NSURL;
import com.gallaren.java.foundations.NSURLRequest;
import com.gallaren.java.uikit.UIScrollView;
import com.gallaren.java.uikit.UIView;
import com.gallaren.java.uikit.UIWebView;
import com.gallaren.java.uikit.protocols.UIWebViewDelegate;

public class WebViewWrapper extends UIView {

    public static final int UIWebViewNavigationTypeLinkClicked = 0;

    public static final int UIWebViewNavigationTypeFormSubmitted = 1;

    public static final int UIWebViewNavigationTypeBackForward = 2;

    public static final int UIWebViewNavigationTypeReload = 3;

    public static final int UIWebViewNavigationTypeFormResubmitted = 4;

    public static final int UIWebViewNavigationTypeOther = 5;

    /**
     * Static, so every instance shares one value, and it feeds every WebView this class creates,
     * including the one from the no-argument constructor.
     */
    public static Context context;
    /**
     * Stays null after the CGRect, UIView, Context, int, View and ViewGroup constructors until
     * setDelegate, setAllowsInlineMediaPlayback(true) or a load method creates one. Most methods
     * check for null first.
     */
    protected WebView wrappedWebView;
    /**
     * isLoading reports this field as it stands, not the WebView's own loading state.
     */
    public boolean loading;
    NSURLRequest request;
    /**
     * Set only through setScrollView, so both scrollView getters return null until that is called.
     */
    UIScrollView scrollView;
    int dataDetectorTypes;
    /**
     * Both fields start at 0. pageCount has no setter here, so it changes only if code in the
     * package assigns it.
     */
    int pageLength;
    int pageCount;
    UIWebViewDelegate delegate = null;

    /**
     * Cached history answers. canGoBack and canGoForward refresh them from a live WebView and
     * otherwise return the last value, which starts as false.
     */
    boolean canGoBack = false;
    boolean canGoForward = false;

    /**
     * Of these settings, only scalesPageToFit and allowsInlineMediaPlayback reach the WebView, and
     * only through their setters.
     */
    boolean scalesPageToFit = false;
    boolean suppressesIncrementalRendering = false;
    boolean keyboardDisplayRequiresUserAction = true;
    boolean detectsPhoneNumbers = false;
    boolean allowsInlineMediaPlayback = false;
    boolean mediaPlaybackRequiresUserAction = true;
    boolean mediaPlaybackAllowsAirPlay = true;
    float gapBetweenPages = 0;
    UIWebView.UIWebPaginationBreakingMode paginationBreakingMode = UIWebView.UIWebPaginationBreakingMode.UIWebPaginationBreakingModePage;
    UIWebView.UIWebPaginationMode paginationMode = UIWebView.UIWebPaginationMode.UIWebPaginationModeUnpaginated;

    /**
     * Builds a WebView from the static context at once, makes it the wrapped view and enables
     * JavaScript on it.
     */
    public WebViewWrapper() {
        super();
        wrappedWebView = new WebView(context);
        setWrappedView(wrappedWebView);
        wrappedWebView.getSettings().setJavaScriptEnabled(true);
    }

    /**
     * Like the other UIView-style constructors, this only defers to UIView, so getWrappedView
     * returns null until a WebView is created or set.
     */
    public WebViewWrapper(CGRect rect) {
        super(rect);
    }

    public WebViewWrapper(UIView view) {
        super(view);
    }

    /**
     * Adopts the given WebView as it is; unlike the no-argument constructor, it does not enable
     * JavaScript.
     */
    public WebViewWrapper(WebView webView) {
        super();
        this.wrappedWebView = webView;
        this.setWrappedView(wrappedWebView);
    }

    public WebViewWrapper(Context context) {
        super(context);
    }

    public WebViewWrapper(int layoutId) {
        super(layoutId);
    }

    public WebViewWrapper(View view) {
        super(view);
    }

    public WebViewWrapper(ViewGroup wrappedView) {
        super(wrappedView);
    }

    /**
     * The accessors from here return stored fields without asking the WebView, except canGoBack
     * and canGoForward.
     */
    public NSURLRequest request() {
        return request;
    }

    public boolean scalesPageToFit() {
        return scalesPageToFit;
    }

    public boolean suppressesIncrementalRendering() {
        return suppressesIncrementalRendering;
    }

    public UIWebViewDelegate delegate() {
        return delegate;
    }

    public int dataDetectorTypes() {
        return dataDetectorTypes;
    }

    public boolean detectsPhoneNumbers() {
        return detectsPhoneNumbers;
    }

    public boolean allowsInlineMediaPlayback() {
        return allowsInlineMediaPlayback;
    }

    public boolean mediaPlaybackRequiresUserAction() {
        return mediaPlaybackRequiresUserAction;
    }

    public boolean mediaPlaybackAllowsAirPlay() {
        return mediaPlaybackAllowsAirPlay;
    }

    public boolean keyboardDisplayRequiresUserAction() {
        return keyboardDisplayRequiresUserAction;
    }

    public UIWebView.UIWebPaginationMode paginationMode() {
        return paginationMode;
    }

    public UIWebView.UIWebPaginationBreakingMode paginationBreakingMode() {
        return paginationBreakingMode;
    }

    public float gapBetweenPages() {
        return gapBetweenPages;
    }

    public int pageCount() {
        return pageCount;
    }

    public int pageLength() {
        return pageLength;
    }

    public boolean isLoading() {
        return loading;
    }

    public UIScrollView scrollView() {
        return this.scrollView;
    }

    public boolean canGoBack() {
        if (wrappedWebView != null) {
            this.canGoBack = wrappedWebView.canGoBack();
        }
        return canGoBack;
    }

    public boolean canGoForward() {
        if (wrappedWebView != null) {
            this.canGoForward = wrappedWebView.canGoForward();
        }
        return canGoForward;
    }

    public void setMediaPlaybackAllowsAirPlay(boolean allowsAirPlay) {
        this.mediaPlaybackAllowsAirPlay = allowsAirPlay;
    }

    public boolean getMediaPlaybackAllowsAirPlay() {
        return this.mediaPlaybackAllowsAirPlay;
    }

    /**
     * The WebView's built-in zoom controls follow the flag only if a WebView exists at the moment
     * of the call.
     */
    public void setScalesPageToFit(boolean scalesPageToFit) {
        this.scalesPageToFit = scalesPageToFit;
        if (wrappedWebView != null) {
            this.wrappedWebView.getSettings().setBuiltInZoomControls(scalesPageToFit);
        }
    }

    public void setSuppressesIncrementalRendering(boolean suppressesIncrementalRendering) {
        this.suppressesIncrementalRendering = suppressesIncrementalRendering;
    }

    public void setPaginationBreakingMode(UIWebView.UIWebPaginationBreakingMode paginationBreakingMode) {
        this.paginationBreakingMode = paginationBreakingMode;
    }

    public void setPageLength(int pageLength) {
        this.pageLength = pageLength;
    }

    public void setPaginationMode(UIWebView.UIWebPaginationMode paginationMode) {
        this.paginationMode = paginationMode;
    }

    public void setGapBetweenPages(float gapBetweenPages) {
        this.gapBetweenPages = gapBetweenPages;
    }

    /**
     * Turning this on may create the WebView and always gives it a fresh WebChromeClient,
     * replacing any earlier one. Turning it off only clears the flag and leaves the client in
     * place.
     */
    public void setAllowsInlineMediaPlayback(boolean allowsInlineMediaPlayback) {
        this.allowsInlineMediaPlayback = allowsInlineMediaPlayback;
        if (this.allowsInlineMediaPlayback) {
            if (this.wrappedWebView == null) {
                wrappedWebView = new WebView(context);
            }
            wrappedWebView.setWebChromeClient(new WebChromeClient());
        }
    }

    public void setDataDetectorTypes(int dataDetectorTypes) {
        this.dataDetectorTypes = dataDetectorTypes;
    }

    public void setDetectsPhoneNumbers(boolean detectsPhoneNumbers) {
        this.detectsPhoneNumbers = detectsPhoneNumbers;
    }

    public void setMediaPlaybackRequiresUserAction(boolean mediaPlaybackRequiresUserAction) {
        this.mediaPlaybackRequiresUserAction = mediaPlaybackRequiresUserAction;
    }

    public boolean getMediaPlaybackRequiresUserAction() {
        return this.mediaPlaybackRequiresUserAction;
    }

    public void setKeyboardDisplayRequiresUserAction(boolean keyboardDisplayRequiresUserAction) {
        this.keyboardDisplayRequiresUserAction = keyboardDisplayRequiresUserAction;
    }

    /**
     * A null argument is ignored, so this cannot clear an existing delegate. A non-null delegate
     * gets a new WebViewDelegateClient, which replaces whatever client the WebView had.
     */
    public void setDelegate(UIWebViewDelegate webviewDelegate) {
        if (webviewDelegate != null) {
            if (webviewDelegate instanceof UIWebViewDelegate) {
                this.delegate = webviewDelegate;
                if (this.wrappedWebView == null) {
                    wrappedWebView = new WebView(context);
                }
                wrappedWebView.setWebViewClient(new WebViewDelegateClient(this));
            }
        }
    }

    public void setScrollView(UIScrollView scrollView) {
        this.scrollView = scrollView;
    }

    /**
     * Both navigation methods check the WebView's history first, so they do nothing when there is
     * no page in that direction.
     */
    public void goForward() {
        if (wrappedWebView != null) {
            if (wrappedWebView.canGoForward()) {
                wrappedWebView.goForward();
            }
        }
    }


    public void goBack() {
        if (wrappedWebView != null) {
            if (wrappedWebView.canGoBack()) {
                wrappedWebView.goBack();
            }
        }
    }


    /**
     * reload and stopLoading do nothing while no WebView exists.
     */
    public void reload() {
        if (wrappedWebView != null) {
            wrappedWebView.reload();
        }
    }


    public void stopLoading() {
        if (wrappedWebView != null) {
            wrappedWebView.stopLoading();
        }
    }

    /**
     * The plain client keeps followed links inside this WebView instead of handing them to the
     * system. With a delegate set, its client stays in place, and calling setDelegate after a load
     * replaces the plain one.
     */
    public void loadRequest(NSURLRequest requestURL) {
        if (wrappedWebView == null) {
            wrappedWebView = new WebView(context);
        }
        if (delegate == null) {
            wrappedWebView.setWebViewClient(new WebViewClient());
        }
        // The request is kept for request and getRequest, and a null request throws at the URL
        // call below.
        this.request = requestURL;
        wrappedWebView.loadUrl(requestURL.URL().getUrl().toString());
    }

    public void loadHTMLStringBaseURL(NSString string, NSURL baseURL) {
        if (wrappedWebView == null) {
            wrappedWebView = new WebView(context);
        }
        if (delegate == null) {
            wrappedWebView.setWebViewClient(new WebViewClient());
        }

        String base = "";

        if (baseURL != null) {
            base = baseURL.getUrl().toString();
        }
        // Arguments follow loadDataWithBaseURL's order: base URL, content, MIME type, encoding and
        // history URL. The string is always sent as text/html in UTF-8.
        wrappedWebView.loadDataWithBaseURL(base, string.getWrappedString(), "text/html", "UTF-8", "");
    }

    /**
     * data, mimeType and textEncoding are all dereferenced, so they must be non-null; only baseURL
     * may be null.
     */
    public void loadDataMIMETypeTextEncodingNameBaseURL(NSData data, NSString mimeType, NSString textEncoding, NSURL baseURL) {
        if (wrappedWebView == null) {
            wrappedWebView = new WebView(context);
        }
        if (delegate == null) {
            wrappedWebView.setWebViewClient(new WebViewClient());
        }

        String base = "";
        if (baseURL != null) {
            base = baseURL.getUrl().toString();
        }

        // The bytes become text with the platform's default charset, while textEncoding is only
        // passed on to the WebView.
        String str = new String(data.getWrappedData());

        // Image data is shown through an HTML img tag with an inline base64 source
        if (mimeType.getWrappedString().toLowerCase().contains("image")) {
            // Any MIME type containing image in any letter case, for example image/jpeg, takes
            // this path and is then loaded as text/html.
            mimeType = new NSString("text/html");
            String encodedImage = Base64.encodeToString(data.getWrappedData(), Base64.DEFAULT);
            str = "<img src=\"data:image/png;base64," + encodedImage + "\" />";
        }
        wrappedWebView.loadDataWithBaseURL(base, str, mimeType.getWrappedString(), textEncoding.getWrappedString(), null);
    }

    /**
     * Runs the script in the current page; Android hands its result over later, so this returns
     * null.
     */
    public NSString stringByEvaluatingJavaScriptFromString(NSString javascript) {
        if (wrappedWebView == null) {
            return null;
        }
        // JavaScript is switched on before each call, so scripts also run on a WebView adopted
        // through the WebView constructor.
        wrappedWebView.getSettings().setJavaScriptEnabled(true);
        // evaluateJavascript needs API level 19, and the null callback discards the script's
        // result.
        wrappedWebView.evaluateJavascript(javascript.getWrappedString(), null);
        return null;
    }

    public int getDataDetectorTypes() {
        return dataDetectorTypes;
    }

    /**
     * Unlike the WebView constructor, this does not call setWrappedView, yet getWrappedView
     * returns the new WebView because it reads this field.
     */
    public void setWrappedWebView(WebView wrappedWebView) {
        this.wrappedWebView = wrappedWebView;
    }

    /**
     * Returns the WebView field, so it is null whenever that field is null.
     */
    @Override
    public View getWrappedView() {
        return this.wrappedWebView;
    }

    /**
     * Each get-prefixed accessor from here on returns the same field as its plain-named
     * counterpart above.
     */
    public NSURLRequest getRequest() {
        return request;
    }

    public boolean getScalesPageToFit() {
        return scalesPageToFit;
    }

    public UIScrollView getScrollView() {
        return scrollView;
    }

    public boolean getSuppressesIncrementalRendering() {
        return suppressesIncrementalRendering;
    }

    public UIWebViewDelegate getDelegate() {
        return delegate;
    }

    public boolean getDetectsPhoneNumbers() {
        return detectsPhoneNumbers;
    }

    public boolean getAllowsInlineMediaPlayback() {
        return allowsInlineMediaPlayback;
    }

    public boolean getKeyboardDisplayRequiresUserAction() {
        return keyboardDisplayRequiresUserAction;
    }

    public UIWebView.UIWebPaginationMode getPaginationMode() {
        return paginationMode;
    }

    public UIWebView.UIWebPaginationBreakingMode getPaginationBreakingMode() {
        return paginationBreakingMode;
    }

    public float getGapBetweenPages() {
        return gapBetweenPages;
    }

    /**
     * With no setter in this class, this returns 0 unless code in the package assigns pageCount.
     */
    public int getPageCount() {
        return pageCount;
    }

    public int getPageLength() {
        return pageLength;
    }


}
