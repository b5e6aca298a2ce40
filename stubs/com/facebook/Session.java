package com.facebook;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stands in for the Facebook SDK 3.x Session: the active login and its access token. Opening it
 * (through the login button) succeeds at once for the stand-in's test user, with the permissions
 * asked for plus public_profile; no login screen is shown and no server is reached.
 */
public class Session {

    /**
     * Told of state changes (UiLifecycleHelper takes one; it may be null).
     */
    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    public enum SessionState {
        CREATED, OPENED, CLOSED
    }

    private static Session activeSession;

    private SessionState state = SessionState.CREATED;
    private AccessToken accessToken;

    public static Session getActiveSession() {
        return activeSession;
    }

    /**
     * Opens a new active session, as after the user logged in, and tells the callback (may be null).
     */
    public static Session openActiveSession(Activity activity, boolean allowLoginUI,
            List<String> readPermissions, StatusCallback callback) {
        Session session = new Session();
        List<String> granted = new ArrayList<String>();
        granted.add("public_profile");
        if (readPermissions != null) {
            for (String permission : readPermissions) {
                if (!granted.contains(permission)) {
                    granted.add(permission);
                }
            }
        }
        session.accessToken = new AccessToken("standin-" + UUID.randomUUID(), granted);
        session.state = SessionState.OPENED;
        activeSession = session;
        if (callback != null) {
            callback.call(session, session.state, null);
        }
        return session;
    }

    public boolean isOpened() {
        return state == SessionState.OPENED;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    public List<String> getPermissions() {
        return accessToken == null ? new ArrayList<String>() : accessToken.getPermissions();
    }

    public void closeAndClearTokenInformation() {
        state = SessionState.CLOSED;
        accessToken = null;
    }
}
