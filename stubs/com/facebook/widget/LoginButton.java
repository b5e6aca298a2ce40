package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the Facebook SDK 3.x LoginButton. A tap while logged out opens the active session
 * with the read permissions set (the stand-in logs in at once, with no login screen), then fetches
 * the user ("me") and hands it to the UserInfoChangedCallback; a tap while logged in closes the
 * session and hands over null.
 */
public class LoginButton extends Button {

    public interface UserInfoChangedCallback {
        void onUserInfoFetched(GraphUser user);
    }

    private List<String> readPermissions = new ArrayList<String>();
    private UserInfoChangedCallback userInfoChangedCallback;

    public LoginButton(Context context) {
        super(context);
        setText("Log in with Facebook");
        setTextColor(Color.WHITE);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void setReadPermissions(List<String> permissions) {
        readPermissions = new ArrayList<String>(permissions);
    }

    public void setUserInfoChangedCallback(UserInfoChangedCallback callback) {
        userInfoChangedCallback = callback;
    }

    private void toggle() {
        Session session = Session.getActiveSession();
        if (session != null && session.isOpened()) {
            session.closeAndClearTokenInformation();
            setText("Log in with Facebook");
            if (userInfoChangedCallback != null) {
                userInfoChangedCallback.onUserInfoFetched(null);
            }
            return;
        }
        session = Session.openActiveSession(getContext() instanceof Activity ? (Activity) getContext() : null,
                true, readPermissions);
        setText("Log out");
        List<Request> requests = new ArrayList<Request>();
        requests.add(Request.newMeRequest(session, new Request.GraphUserCallback() {
            @Override
            public void onCompleted(GraphUser user, Response response) {
                if (userInfoChangedCallback != null) {
                    userInfoChangedCallback.onUserInfoFetched(user);
                }
            }
        }));
        Request.executeBatchAsync(requests);
    }
}
