package com.gallaren.java.facebook;

import com.facebook.Session;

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

    public Session getWrappedSession() {
        return wrappedSession;
    }
}
