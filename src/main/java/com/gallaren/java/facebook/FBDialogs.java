/*
 * Static entry points that build an SDK share dialog from link, text and picture values, present
 * it through the shared main context, and hand the pending call to FBHelper's UI helper for
 * tracking. The two longer overloads store their handler in the static
 * FBHelper.sharingCompletionHandler, so only the most recent handler is kept. Each present method
 * returns a new, empty FBAppCall.
 */
package com.gallaren.java.facebook;

import com.facebook.widget.FacebookDialog;
import com.gallaren.java.foundations.NSDictionary;
import com.gallaren.java.foundations.NSError;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.foundations.NSURL;
import com.gallaren.mapping.utils.GenericMainContext;

public class FBDialogs {
	private FBDialogs fbdialog;

	/**
	 * Ignores params and only asks the SDK whether the share-dialog feature is available in the
	 * shared context.
	 */
	public static boolean canPresentShareDialogWithParams(
			FBLinkShareParams params) {
		return FacebookDialog.canPresentShareDialog(
				GenericMainContext.sharedContext,
				FacebookDialog.ShareDialogFeature.SHARE_DIALOG);
	}

	/**
	 * The handler argument is not stored, so this overload registers no completion callback.
	 */
	public static FBAppCall presentShareDialogWithLink(NSURL link,
			FBDialogsBlock.FBDialogAppCallCompletionHandler handler) {
		
		
		FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(
				GenericMainContext.sharedContext)
		.setLink(link.getWrappedURL().toString()).build();
		FBHelper.getUiHelper().trackPendingDialogCall(shareDialog.present());
		return new FBAppCall();
	}

	/**
	 * Every argument passed to the builder must be non-null, since each is unwrapped first; name
	 * and sessionStateHandler are not read.
	 */
	public static FBAppCall presentShareDialogWithLink(NSURL link, NSString name,
			NSString caption, NSString description, NSURL picture,
			NSDictionary sessionStateHandler,
			FBDialogsBlock.FBDialogAppCallCompletionHandler sharingCompletionHandler) {
		FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(
				GenericMainContext.sharedContext)
		.setCaption(caption.getWrappedString())
		.setDescription(description.getWrappedString())
		.setPicture(picture.getWrappedURL().toString())
		.setLink(link.getWrappedURL().toString()).build();
		FBHelper.getUiHelper().trackPendingDialogCall(shareDialog.present());
		FBHelper.sharingCompletionHandler = sharingCompletionHandler;

		return new FBAppCall();
	}

	/**
	 * params.link and params.picture must be set before calling, because FBLinkShareParams leaves
	 * both null by default.
	 */
	public static FBAppCall presentShareDialogWithParams(FBLinkShareParams params,
			NSDictionary sessionStateHandler,
			FBDialogsBlock.FBDialogAppCallCompletionHandler sharingCompletionHandler) {
		FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(
				GenericMainContext.sharedContext)
		.setCaption(params.caption.getWrappedString())
		.setDescription(params.description.getWrappedString())
		.setPicture(params.picture.getWrappedURL().toString())
		.setLink(params.link.getWrappedURL().toString()).build();
		FBHelper.getUiHelper().trackPendingDialogCall(shareDialog.present());
		FBHelper.sharingCompletionHandler = sharingCompletionHandler;
		return new FBAppCall();
	}

	public boolean canPresentOSIntegratedShareDialog() {
		return false;
	}



	public static enum FBWebDialogResult {

		FBWebDialogResultDialogCompleted,

		FBWebDialogResultDialogNotCompleted;

	}

	public static interface FBDialogsBlock {

		static interface FBDialogAppCallCompletionHandler {

			public void perform(FBAppCall call, NSDictionary results, NSError error);

		}

		static interface presentFeedDialogModallyWithSessionBlock {

			public void perform(FBWebDialogResult result, NSURL resultURL,
					NSError error);

		}

	}
}
