package com.gallaren.java.facebook;

import com.facebook.Session;
import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSString;

import java.util.ArrayList;
import java.util.List;

/**
 * A Facebook login over the SDK's active Session, which the login button (FBLoginView) opens.
 * Requests made while a session is open carry it, and with it the access token.
 */
public class FBSession {

    private final Session wrappedSession;

    FBSession(Session session) {
        this.wrappedSession = session;
    }

    /**
     * The active session when it is open, otherwise null.
     */
    public static FBSession activeSessionIfOpen() {
        Session session = Session.getActiveSession();
        return session != null && session.isOpened() ? new FBSession(session) : null;
    }

    public boolean isOpen() {
        return wrappedSession.isOpened();
    }

    /**
     * The session's token, or null once it is closed.
     */
    public FBAccessTokenData getAccessTokenData() {
        if (wrappedSession.getAccessToken() == null) {
            return null;
        }
        FBAccessTokenData data = new FBAccessTokenData();
        data.setWrappedAccessToken(wrappedSession.getAccessToken());
        return data;
    }

    public NSArray<NSString> getPermissions() {
        List<NSString> permissions = new ArrayList<NSString>();
        for (String permission : wrappedSession.getPermissions()) {
            permissions.add(new NSString(permission));
        }
        return new NSArray<NSString>(permissions);
    }

    public void closeAndClearTokenInformation() {
        wrappedSession.closeAndClearTokenInformation();
    }

    public Session getWrappedSession() {
        return wrappedSession;
    }
}
