package com.gallaren.java.foundations;

/**
 * A boxed number, compared by value.
 */
public class NSNumber extends NSObject {

    private final int wrappedInt;

    /**
     * The number in the first element of value, the form in which the ad views box an error code.
     */
    public NSNumber(int[] value) {
        super();
        this.wrappedInt = value[0];
    }

    public int intValue() {
        return wrappedInt;
    }

    @Override
    public boolean equals(Object anObject) {
        return anObject instanceof NSNumber && ((NSNumber) anObject).wrappedInt == wrappedInt;
    }

    @Override
    public int hashCode() {
        return wrappedInt;
    }

    @Override
    public String toString() {
        return String.valueOf(wrappedInt);
    }
}
