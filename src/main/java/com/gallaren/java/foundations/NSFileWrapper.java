package com.gallaren.java.foundations;

/**
 * A file held in memory: its contents.
 */
public class NSFileWrapper extends NSObject {

    private NSData regularFileContents;

    public NSFileWrapper(NSData contents) {
        super();
        this.regularFileContents = contents;
    }

    public NSData regularFileContents() {
        return regularFileContents;
    }
}
