package com.gallaren.java.foundations;

import java.util.Arrays;

/**
 * A block of bytes over a byte[]. The array is held as given, not copied.
 */
public class NSData extends NSObject {

    protected byte[] wrappedData;

    public NSData() {
        this(new byte[0]);
    }

    public NSData(byte[] bytes) {
        super();
        this.wrappedData = bytes;
    }

    public int length() {
        return wrappedData.length;
    }

    public byte[] getWrappedData() {
        return wrappedData;
    }

    @Override
    public boolean equals(Object anObject) {
        return anObject instanceof NSData && Arrays.equals(wrappedData, ((NSData) anObject).wrappedData);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(wrappedData);
    }
}
