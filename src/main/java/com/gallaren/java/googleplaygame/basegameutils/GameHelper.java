package com.gallaren.java.googleplaygame.basegameutils;

import android.app.Activity;
import android.os.Bundle;

import unnamed.H;

/**
 * Signs in to Google Play Games over an API client (H) and reports the outcome to its listener,
 * as BaseGameUtils' GameHelper does. setup builds the client; a sign-in the user starts
 * connects it, and the client's answer, given later on the main thread, becomes
 * onSignInSucceeded or onSignInFailed. A sign-in while one is under way adds nothing; one while
 * signed in reports success again.
 */
public class GameHelper implements H.b, H.c {

    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    private final Activity activity;
    private H apiClient;
    private GameHelperListener listener;
    private boolean connecting;

    public GameHelper(Activity activity, int clientsToUse) {
        this.activity = activity;
    }

    /**
     * Builds the API client for this helper's activity.
     */
    public void setup(GameHelperListener listener) {
        this.listener = listener;
        apiClient = new H.a(activity).addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
    }

    public H getApiClient() {
        if (apiClient == null) {
            throw new IllegalStateException("No GoogleApiClient. Did you call setup()?");
        }
        return apiClient;
    }

    public boolean isSignedIn() {
        return apiClient != null && apiClient.isConnected();
    }

    public void beginUserInitiatedSignIn() {
        H client = getApiClient();
        if (client.isConnected()) {
            notifyListener(true);
        } else if (!connecting) {
            connecting = true;
            client.connect();
        }
    }

    public void signOut() {
        if (isSignedIn()) {
            apiClient.disconnect();
        }
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        connecting = false;
        notifyListener(true);
    }

    @Override
    public void onConnectionFailed(int errorCode) {
        connecting = false;
        notifyListener(false);
    }

    private void notifyListener(boolean success) {
        if (listener != null) {
            if (success) {
                listener.onSignInSucceeded();
            } else {
                listener.onSignInFailed();
            }
        }
    }
}
