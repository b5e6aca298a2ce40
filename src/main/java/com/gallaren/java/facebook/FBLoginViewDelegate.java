package com.gallaren.java.facebook;

/**
 * Told by an FBLoginView of the user fetched after each login (and of an empty user after a
 * logout).
 */
public interface FBLoginViewDelegate {
    void loginViewFetchedUserInfo(FBLoginView loginView, FBGraphUser user);
}
