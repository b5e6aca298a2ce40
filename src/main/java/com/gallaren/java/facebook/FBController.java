/*
 * Screen controller that, once its view has loaded, fills a link-share parameter set and opens the
 * share dialog with it, logging whether sharing succeeded.
 */
package com.gallaren.java.facebook;

import android.util.Log;

import com.gallaren.java.foundations.NSDictionary;
import com.gallaren.java.foundations.NSError;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.foundations.NSURL;
import com.gallaren.java.uikit.UIViewController;

public class FBController extends UIViewController {

	@Override
	public void viewDidLoad() {
		super.viewDidLoad();
		// Link and picture must be set here, because the params constructor only fills name,
		// caption and description, and the dialog call reads both URLs.
		FBLinkShareParams params=   new FBLinkShareParams();
		params.link = NSURL.URLWithString(new NSString("https://developers.facebook.com/docs/ios/share/"));

		params.caption = new NSString("Sharing to facebook");

		params.description = new NSString("my desc");

		params.picture = new NSURL(
				new NSString(
								"https://raw.github.com/fbsamples/ios-3.x-howtos/master/Images/iossdk_logo.png"));

			FBDialogs.FBDialogsBlock.FBDialogAppCallCompletionHandler handler = new FBDialogs.FBDialogsBlock.FBDialogAppCallCompletionHandler() {

			@Override
			public void perform(FBAppCall call, NSDictionary action, NSError error) {
				// A non-null error marks failure; the results dictionary is not read.
				if (error != null) {
					Log.d("Error publishing story: %@",
							("Error")
							);
				} else {
					Log.d("Success", ("Success"));
				}
			}
		};

		FBDialogs.presentShareDialogWithParams(params, null, handler);
	}
}
