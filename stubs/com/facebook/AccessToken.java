package com.facebook;

import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Stands in for the Facebook SDK 3.x AccessToken: the token string a session holds, with the
 * permissions granted and the expiry. The stand-in's tokens are made up locally; none is valid on
 * Facebook.
 */
public final class AccessToken {

    private final String token;
    private final List<String> permissions;
    private final Date expires;

    AccessToken(String token, List<String> permissions, Date expires) {
        this.token = token;
        this.permissions = Collections.unmodifiableList(permissions);
        this.expires = expires;
    }

    public String getToken() {
        return token;
    }

    public List<String> getPermissions() {
        return permissions;
    }

    public Date getExpires() {
        return expires;
    }
}
