package com.gallaren.java.spritekit.utils;

/**
 * String helpers for the engine, which keys actions by a number rather than a string.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * The number an action key is known by in the engine: the string's hash code, 0 for null.
     * Equal strings give equal numbers.
     */
    public static int StringToHash(String string) {
        return string == null ? 0 : string.hashCode();
    }
}
