package com.facebook;

/**
 * Stands in for the Facebook SDK 3.x AccessToken, the token a session holds. Only the type is
 * used (FBAccessTokenData wraps one).
 */
public final class AccessToken {
}
