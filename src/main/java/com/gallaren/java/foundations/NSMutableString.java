package com.gallaren.java.foundations;

/**
 * A string object whose text can be changed in place.
 */
public class NSMutableString extends NSString {

    public NSMutableString() {
        super();
    }

    public NSMutableString(String string) {
        super(string);
    }
}
