package com.gallaren.java.foundations;

/**
 * A request to load a URL, as a web view's loadRequest takes it.
 */
public class NSURLRequest extends NSObject {

    protected NSURL url;

    public NSURLRequest(NSURL url) {
        super();
        this.url = url;
    }

    public static NSURLRequest requestWithURL(NSURL url) {
        return new NSURLRequest(url);
    }

    public NSURL URL() {
        return url;
    }

    @Override
    public String toString() {
        return "{ URL: " + url + " }";
    }
}
