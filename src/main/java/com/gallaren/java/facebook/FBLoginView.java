/*
 * View that hosts the SDK login button and forwards fetched user info to a delegate. The
 * constructor builds the button, places it inside the wrapped view and registers the callback.
 * Read permissions are passed through to the button afterwards.
 */
package com.gallaren.java.facebook;

import android.view.ViewGroup;

import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;
import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.uikit.UIView;
import com.gallaren.mapping.utils.GenericMainContext;

import java.util.ArrayList;

import unnamed.AppResources;

public class FBLoginView extends UIView {
private LoginButton loginView;
FBLoginViewDelegate delegate;
public void  initWithReadPermissions(NSArray readPermissions)
{
	// Each permission is taken as text, so the array may hold NSStrings or Strings.
	ArrayList<String> permissions= new ArrayList<String>();
	for (Object permission : readPermissions) {
		permissions.add(permission.toString());
	}
	loginView.setReadPermissions(permissions);
}
	public FBLoginView() {
		super(GenericMainContext.sharedContext);
		// The shared main context must be set before construction, since both this view and the
		// button are built from it.
		loginView=new LoginButton(GenericMainContext.sharedContext);
		loginView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		loginView.setBackgroundResource(AppResources.DrawableIds.loginButtonBackground);
		// The button is what the view shows and what the user taps.
		((ViewGroup) getWrappedView()).addView(loginView);
		loginView.setUserInfoChangedCallback(new LoginButton.UserInfoChangedCallback(){
		@Override
		public void onUserInfoFetched(GraphUser user) {
		FBGraphUser graphUser= new FBGraphUser();
		graphUser.setWrapedUser(user);
		
			// The delegate must be set by the time user info arrives, or this call throws.
			delegate.loginViewFetchedUserInfo(FBLoginView.this, graphUser);
		
	
		}
		});
	}
	public FBLoginViewDelegate getDelegate() {
		return delegate;
	}
	public LoginButton getLoginView() {
		return loginView;
	}
	public void setDelegate(FBLoginViewDelegate delegate) {
		this.delegate = delegate;
	}
	/**
	 * Swapping the button here neither adds the new one to the view nor registers the user-info
	 * callback on it.
	 */
	public void setLoginView(LoginButton loginView) {
		this.loginView = loginView;
	}	
}
