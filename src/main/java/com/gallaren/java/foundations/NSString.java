package com.gallaren.java.foundations;

import com.gallaren.java.foundations.protocols.NSCopying;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A string object over a java.lang.String. Two NSStrings are equal when their texts are, so they
 * can serve as dictionary keys.
 */
public class NSString extends NSObject implements NSCopying {

    /**
     * The alignment of text before iOS 6 named it NSTextAlignment; getValue is the ordinal, the
     * same number as the NSTextAlignment of that name.
     */
    public enum UITextAlignment {
        UITextAlignmentLeft,
        UITextAlignmentCenter,
        UITextAlignmentRight;

        public int getValue() {
            return ordinal();
        }
    }

    protected String wrappedString;

    public NSString() {
        this("");
    }

    public NSString(String string) {
        super();
        this.wrappedString = string;
    }

    /**
     * The text of the file at path, read as UTF-8; null when path is null or the file cannot be
     * read, as nil is returned on iOS.
     */
    public static NSString stringWithContentsOfFile(NSString path) {
        if (path == null || path.getWrappedString() == null) {
            return null;
        }
        try {
            byte[] bytes = Files.readAllBytes(new File(path.getWrappedString()).toPath());
            return new NSString(new String(bytes, StandardCharsets.UTF_8));
        } catch (IOException e) {
            return null;
        }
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
