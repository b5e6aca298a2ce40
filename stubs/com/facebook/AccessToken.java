package com.facebook;

import java.util.Collections;
import java.util.List;

/**
 * Stands in for the Facebook SDK 3.x AccessToken: the token string a session holds, with the
 * permissions granted. The stand-in's tokens are made up locally; none is valid on
 * Facebook.
 */
public final class AccessToken {

    private final String token;
    private final List<String> permissions;

    AccessToken(String token, List<String> permissions) {
        this.token = token;
        this.permissions = Collections.unmodifiableList(permissions);
    }

    public String getToken() {
        return token;
    }

    public List<String> getPermissions() {
        return permissions;
    }
}
