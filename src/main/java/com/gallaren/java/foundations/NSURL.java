package com.gallaren.java.foundations;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * A URL over java.net.URL. A text Java cannot read as a URL (an unknown scheme, no scheme) makes
 * URLWithString return null, as NSURL does for an invalid string.
 */
public class NSURL extends NSObject {

    protected URL url;

    public NSURL(URL url) {
        super();
        this.url = url;
    }

    /**
     * Throws IllegalArgumentException when spec is not a URL Java can read.
     */
    public NSURL(String spec) {
        this(parse(spec));
    }

    /**
     * Throws IllegalArgumentException when string is not a URL Java can read.
     */
    public NSURL(NSString string) {
        this(string.getWrappedString());
    }

    private static URL parse(String spec) {
        try {
            return new URL(spec);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static NSURL URLWithString(NSString string) {
        if (string == null || string.getWrappedString() == null) {
            return null;
        }
        try {
            return new NSURL(new URL(string.getWrappedString()));
        } catch (MalformedURLException e) {
            return null;
        }
    }

    public URL getUrl() {
        return url;
    }

    public URL getWrappedURL() {
        return url;
    }

    public NSString absoluteString() {
        return new NSString(url.toString());
    }

    @Override
    public boolean equals(Object anObject) {
        return anObject instanceof NSURL && ((NSURL) anObject).url.toString().equals(url.toString());
    }

    @Override
    public int hashCode() {
        return url.toString().hashCode();
    }

    @Override
    public String toString() {
        return url.toString();
    }
}
