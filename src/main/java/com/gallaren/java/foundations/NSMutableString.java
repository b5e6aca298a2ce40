package com.gallaren.java.foundations;

/**
 * A string object whose text can be changed in place.
 */
public class NSMutableString extends NSString {

    public NSMutableString(String string) {
        super(string);
    }

    /**
     * A mutable copy of the text of aString.
     */
    public static NSMutableString stringWithString(NSString aString) {
        return new NSMutableString(aString.getWrappedString());
    }

    /**
     * Adds the text of aString at the end. A null string adds nothing.
     */
    public void appendString(NSString aString) {
        if (aString != null) {
            wrappedString = wrappedString + aString.getWrappedString();
        }
    }

    /**
     * The text as a Java string, the counterpart of the C string UTF8String gives.
     */
    public String UTF8String() {
        return wrappedString;
    }
}
