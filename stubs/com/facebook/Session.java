package com.facebook;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the Facebook SDK 3.x Session: the active login. Opening it (through the login
 * button) succeeds at once for the stand-in's test user, with the permissions asked for plus
 * public_profile (getPermissions reads them back); no login screen is shown and no server is
 * reached.
 */
public class Session {

    /**
     * Told of state changes; UiLifecycleHelper takes one (the runtime passes null). Only the type
     * is used.
     */
    public interface StatusCallback {
    }

    private static Session activeSession;

    private boolean opened;
    private final List<String> permissions = new ArrayList<String>();

    public static Session getActiveSession() {
        return activeSession;
    }

    /**
     * Opens a new active session, as after the user logged in.
     */
    public static Session openActiveSession(Activity activity, boolean allowLoginUI,
            List<String> readPermissions) {
        Session session = new Session();
        session.permissions.add("public_profile");
        if (readPermissions != null) {
            for (String permission : readPermissions) {
                if (!session.permissions.contains(permission)) {
                    session.permissions.add(permission);
                }
            }
        }
        session.opened = true;
        activeSession = session;
        return session;
    }

    public boolean isOpened() {
        return opened;
    }

    public List<String> getPermissions() {
        return permissions;
    }

    public void closeAndClearTokenInformation() {
        opened = false;
        permissions.clear();
    }
}
