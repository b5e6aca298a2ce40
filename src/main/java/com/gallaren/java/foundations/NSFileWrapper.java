package com.gallaren.java.foundations;

/**
 * A file held in memory: its preferred file name and its contents.
 */
public class NSFileWrapper extends NSObject {

    private NSString preferredFilename;

    private NSData regularFileContents;

    public NSFileWrapper() {
        super();
    }

    public NSFileWrapper(NSData contents) {
        super();
        this.regularFileContents = contents;
    }

    public NSString preferredFilename() {
        return preferredFilename;
    }

    public void setPreferredFilename(NSString preferredFilename) {
        this.preferredFilename = preferredFilename;
    }

    public NSData regularFileContents() {
        return regularFileContents;
    }
}
