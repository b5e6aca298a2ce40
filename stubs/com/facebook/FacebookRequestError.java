package com.facebook;

/**
 * Stands in for the Facebook SDK 3.x FacebookRequestError: the Graph error of a failed request
 * (code, subcode, message, and the title and message meant for the user when Graph gives them).
 */
public final class FacebookRequestError {

    private final int errorCode;
    private final int subErrorCode;
    private final String errorMessage;
    private final String errorUserTitle;
    private final String errorUserMessage;

    FacebookRequestError(int errorCode, int subErrorCode, String errorMessage, String errorUserTitle,
            String errorUserMessage) {
        this.errorCode = errorCode;
        this.subErrorCode = subErrorCode;
        this.errorMessage = errorMessage;
        this.errorUserTitle = errorUserTitle;
        this.errorUserMessage = errorUserMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getSubErrorCode() {
        return subErrorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorUserTitle() {
        return errorUserTitle;
    }

    public String getErrorUserMessage() {
        return errorUserMessage;
    }
}
