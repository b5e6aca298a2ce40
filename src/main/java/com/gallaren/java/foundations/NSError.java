package com.gallaren.java.foundations;

/**
 * An error: a domain naming where it arose, a code within that domain and a description for the
 * user.
 */
public class NSError extends NSObject {

    protected NSString domain;

    protected int code;

    protected NSString localizedDescription;

    protected NSString localizedFailureReason;

    /**
     * An error with no domain, code 0 and no description, as [[NSError alloc] init].
     */
    public NSError() {
        this(null, 0, null);
    }

    public NSError(NSString domain, int code, NSString localizedDescription) {
        super();
        this.domain = domain;
        this.code = code;
        this.localizedDescription = localizedDescription;
    }

    public NSString domain() {
        return domain;
    }

    public int code() {
        return code;
    }

    /**
     * Why the error arose, or null when no reason was set.
     */
    public NSString localizedFailureReason() {
        return localizedFailureReason;
    }

    public void setReason(String reason) {
        this.localizedFailureReason = reason == null ? null : new NSString(reason);
    }

    @Override
    public String toString() {
        return "Error Domain=" + domain + " Code=" + code + " \"" + localizedDescription + "\"";
    }
}
