package com.gallaren.java.foundations;

import com.gallaren.java.foundations.protocols.NSCopying;

/**
 * A string object over a java.lang.String. Two NSStrings are equal when their texts are, so they
 * can serve as dictionary keys.
 */
public class NSString extends NSObject implements NSCopying {

    protected String wrappedString;

    public NSString() {
        this("");
    }

    public NSString(String string) {
        super();
        this.wrappedString = string;
    }

    public String getWrappedString() {
        return wrappedString;
    }

    public void setWrappedString(String wrappedString) {
        this.wrappedString = wrappedString;
    }

    @Override
    public NSObject copyWithZone(NSZone zone) {
        return new NSString(wrappedString);
    }

    /**
     * A new NSMutableString with the same text; changing it leaves the receiver as it is.
     */
    public Object mutableCopy() {
        return new NSMutableString(wrappedString);
    }

    @Override
    public boolean equals(Object anObject) {
        if (anObject == this) {
            return true;
        }
        if (!(anObject instanceof NSString)) {
            return false;
        }
        String other = ((NSString) anObject).wrappedString;
        return wrappedString == null ? other == null : wrappedString.equals(other);
    }

    @Override
    public int hashCode() {
        return wrappedString == null ? 0 : wrappedString.hashCode();
    }

    @Override
    public String toString() {
        return wrappedString;
    }
}
