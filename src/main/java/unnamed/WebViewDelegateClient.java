package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gallaren.java.foundations.NSError;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.foundations.NSURL;
import com.gallaren.java.foundations.NSURLRequest;
import com.gallaren.java.uikit.UIWebView;

/**
 * The WebView client a web view installs with its delegate: a navigation the page starts asks
 * webViewShouldStartLoadWithRequestNavigationType (a no keeps the page where it is); a page that
 * starts or finishes loading sets the loading flag and tells webViewDidStartLoad or
 * webViewDidFinishLoad; a page that fails tells webViewDidFailLoadWithError with an
 * NSURLErrorDomain error carrying the WebView's error code and description.
 */
class WebViewDelegateClient extends WebViewClient {

    static final NSString NSURLErrorDomain = new NSString("NSURLErrorDomain");

    final WebViewWrapper owner;

    WebViewDelegateClient(WebViewWrapper owner) {
        this.owner = owner;
    }

    /**
     * A link the user followed is LinkClicked, a posted form FormSubmitted, a redirect or a
     * script's navigation Other.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        int type = WebViewWrapper.UIWebViewNavigationTypeOther;
        if ("POST".equalsIgnoreCase(request.getMethod())) {
            type = WebViewWrapper.UIWebViewNavigationTypeFormSubmitted;
        } else if (request.hasGesture() && !request.isRedirect()) {
            type = WebViewWrapper.UIWebViewNavigationTypeLinkClicked;
        }
        return !shouldStart(request.getUrl().toString(), type);
    }

    private boolean shouldStart(String url, int navigationType) {
        NSURL address = NSURL.URLWithString(new NSString(url));
        NSURLRequest request = address == null ? null : NSURLRequest.requestWithURL(address);
        if (owner.delegate != null
                && !owner.delegate.webViewShouldStartLoadWithRequestNavigationType((UIWebView) owner, request, navigationType)) {
            return false;
        }
        if (request != null) {
            owner.request = request;
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        owner.loading = true;
        if (owner.delegate != null) {
            owner.delegate.webViewDidStartLoad((UIWebView) owner);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        owner.loading = false;
        if (owner.delegate != null) {
            owner.delegate.webViewDidFinishLoad((UIWebView) owner);
        }
    }

    /**
     * Only an error of the page itself counts; a failing image or script of the page does not.
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (!request.isForMainFrame()) {
            return;
        }
        owner.loading = false;
        if (owner.delegate != null) {
            owner.delegate.webViewDidFailLoadWithError((UIWebView) owner,
                    new NSError(NSURLErrorDomain, error.getErrorCode(), new NSString(String.valueOf(error.getDescription()))));
        }
    }
}
