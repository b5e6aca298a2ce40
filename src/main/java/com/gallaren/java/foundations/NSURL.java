package com.gallaren.java.foundations;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * A URL over java.net.URI: any absolute URL text (a scheme and what follows it, such as http:,
 * tel: or geo:), kept as given. Other text (no scheme, not a URI) makes URLWithString return
 * null, as NSURL does for an invalid string.
 */
public class NSURL extends NSObject {

    protected URI url;

    /**
     * Throws IllegalArgumentException when spec is not an absolute URL.
     */
    public NSURL(String spec) {
        super();
        this.url = parse(spec);
    }

    /**
     * Throws IllegalArgumentException when string is not an absolute URL.
     */
    public NSURL(NSString string) {
        this(string.getWrappedString());
    }

    private static URI parse(String spec) {
        try {
            URI uri = new URI(spec);
            if (!uri.isAbsolute()) {
                throw new IllegalArgumentException("not an absolute URL: " + spec);
            }
            return uri;
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static NSURL URLWithString(NSString string) {
        if (string == null || string.getWrappedString() == null) {
            return null;
        }
        try {
            return new NSURL(string.getWrappedString());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public URI getUrl() {
        return url;
    }

    public URI getWrappedURL() {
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
