/*
 * Drives the Facebook wrapper classes inside a Robolectric activity: a login view opens and closes
 * the SDK session and reports the user to its delegate, Graph requests post and read back feed
 * entries and photos, one connection answers several requests in order, FBErrorUtility interprets
 * the errors that come back, and share dialogs go out as start-for-result intents whose answers
 * reach a completion handler. Callbacks are posted to the main looper, so each step is followed by
 * idle() before asserting, and every handler appends its arguments to the shared calls list.
 * tearDown closes the active session and clears FBHelper's static helper and handler and
 * GenericMainContext, so no state carries over between tests.
 */
package com.gallaren.java.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.facebook.Session;
import com.facebook.widget.FacebookDialog;
import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSDictionary;
import com.gallaren.java.foundations.NSError;
import com.gallaren.java.foundations.NSMutableDictionary;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.foundations.NSURL;
import com.gallaren.java.ios.util.FBGenericCustomActivity;
import com.gallaren.java.uikit.UIImage;
import com.gallaren.mapping.utils.GenericMainContext;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Facebook through the runtime over the SDK stand-in: login button and session, Graph requests,
 * share dialogs answered through the activity, error info.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookTest {

    /**
     * Kept so a test can pause, stop and destroy the activity.
     */
    private ActivityController<FBGenericCustomActivity> controller;
    private FBGenericCustomActivity activity;
    /**
     * Arguments of each callback in arrival order; the indexes used by the tests assume the order
     * in which they triggered the calls.
     */
    private final List<Object[]> calls = new ArrayList<Object[]>();

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume before each test.
        controller = Robolectric.buildActivity(FBGenericCustomActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // The active session is held statically, so closing it and clearing its token keeps one
        // test's login out of the next.
        if (Session.getActiveSession() != null) {
            Session.getActiveSession().closeAndClearTokenInformation();
        }
        FBHelper.uiHelper = null;
        FBHelper.sharingCompletionHandler = null;
        GenericMainContext.sharedContext = null;
    }

    private static void idle() {
        // Runs the tasks queued on the main looper; login, request and share callbacks are only
        // seen after this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs in through the button with the given read permissions; the delegate records (view,
     * user) for each user fetch.
     */
    private FBLoginView loggedIn(String... permissions) {
        FBLoginView view = new FBLoginView();
        List<NSString> list = new ArrayList<NSString>();
        for (String permission : permissions) {
            list.add(new NSString(permission));
        }
        view.initWithReadPermissions(new NSArray<NSString>(list));
        view.setDelegate(new FBLoginViewDelegate() {
            @Override
            public void loginViewFetchedUserInfo(FBLoginView loginView, FBGraphUser user) {
                calls.add(new Object[] { loginView, user });
            }
        });
        // A click while logged out starts login, and idle lets the session open and the user fetch
        // reach the delegate.
        view.getLoginView().performClick();
        idle();
        return view;
    }

    private FBRequestConnection.FBRequestConnectionBlock.FBRequestHandler recorder() {
        return new FBRequestConnection.FBRequestConnectionBlock.FBRequestHandler() {
            @Override
            public void perform(FBRequestConnection connection, FBGraphObject result, NSError error) {
                calls.add(new Object[] { connection, result, error });
            }
        };
    }

    /**
     * Clears calls so index 0 is this request's answer, and requires exactly one answer with a
     * null error before returning its result.
     */
    private FBGraphObject send(FBRequest request) {
        calls.clear();
        request.startWithCompletionHandler(recorder());
        idle();
        assertEquals(1, calls.size());
        assertNull(calls.get(0)[2]);
        return (FBGraphObject) calls.get(0)[1];
    }

    private static String text(NSDictionary<NSString, Object> object, String key) {
        return object.objectForKey(new NSString(key)).toString();
    }

    @Test
    public void loginButtonOpensSessionWithPermissionsAndTellsDelegateOfUser() {
        FBLoginView view = loggedIn("email");
        // The button is placed inside the view's wrapped view.
        assertSame(view.getWrappedView(), view.getLoginView().getParent());
        assertEquals(1, calls.size());
        assertSame(view, calls.get(0)[0]);
        FBGraphUser user = (FBGraphUser) calls.get(0)[1];
        assertEquals("Test User", user.getName().getWrappedString());
        assertEquals("test.user", user.getUsername().getWrappedString());

        assertNotNull(FBSession.activeSessionIfOpen());
        assertTrue(Session.getActiveSession().getPermissions().contains("email"));

        // A second click logs out: no session is open afterwards, and the delegate is called again
        // with a user whose name is empty.
        view.getLoginView().performClick();
        assertNull(FBSession.activeSessionIfOpen());
        assertEquals("", ((FBGraphUser) calls.get(1)[1]).getName().getWrappedString());
    }

    @Test
    public void graphRequestsPostFeedAndPhotoAndReadThemBack() {
        loggedIn();
        NSMutableDictionary<NSString, Object> parameters = new NSMutableDictionary<NSString, Object>();
        parameters.setObjectForKey(new NSString("hi"), new NSString("message"));
        FBGraphObject posted = send(FBRequest.requestWithGraphPath(new NSString("me/feed"), parameters, new NSString("POST")));
        FBGraphObject feed = send(FBRequest.requestForGraphPath(new NSString("me/feed")));
        // The feed's data array lists the newest entry first, which must be the post just made,
        // with its author under from.
        NSDictionary<NSString, Object> newest = (NSDictionary<NSString, Object>) ((NSArray<?>) feed.objectForKey(new NSString("data"))).objectAtIndex(0);
        assertEquals(text(posted, "id"), text(newest, "id"));
        assertEquals("hi", text(newest, "message"));
        assertEquals("Test User", text((FBGraphObject) newest.objectForKey(new NSString("from")), "name"));

        // Uploads a 4 by 3 bitmap; reading the photo back by its id gives width 4.
        FBGraphObject photo = send(FBRequest.requestForUploadPhoto(new UIImage(Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888))));
        assertEquals(4, send(FBRequest.requestForGraphPath(new NSString(text(photo, "id")))).objectForKey(new NSString("width")));

        FBOpenGraphObject link = new FBOpenGraphObject();
        link.setObjectForKey(new NSString("https://a/"), new NSString("link"));
        // An open graph object posted to the feed keeps its link field when read back by id.
        FBGraphObject linkPost = send(FBRequest.requestForPostWithGraphPath(new NSString("me/feed"), link));
        assertEquals("https://a/", text(send(FBRequest.requestForGraphPath(new NSString(text(linkPost, "id")))), "link"));
    }

    @Test
    public void requestsOfOneConnectionAnswerInOrderAndFailuresCarryGraphErrors() {
        loggedIn();
        calls.clear();
        FBRequestConnection connection = new FBRequestConnection();
        // Three requests on one connection: a path that does not exist, a POST without parameters,
        // and me.
        connection.addRequest(FBRequest.requestForGraphPath(new NSString("nobody")), recorder());
        connection.addRequest(FBRequest.requestWithGraphPath(new NSString("me/feed"), null, new NSString("POST")), recorder());
        connection.addRequest(FBRequest.requestForGraphPath(new NSString("me")), recorder());
        // A single start answers all three, and the handler calls come in the order the requests
        // were added.
        connection.start();
        idle();
        assertEquals(3, calls.size());
        // The first two fail with codes 803 and 100 while the third still returns the user, so one
        // failure does not stop the rest.
        assertEquals(803, ((NSError) calls.get(0)[2]).code());
        assertEquals(100, ((NSError) calls.get(1)[2]).code());
        assertEquals("Test User", text((FBGraphObject) calls.get(2)[1], "name"));
        // Each handler receives the connection its request was added to.
        assertSame(connection, calls.get(2)[0]);
    }

    @Test
    public void errorUtilityTellsWhatAGraphErrorMeansForTheUser() {
        FBErrorUtility utility = new FBErrorUtility();
        FBRequest early = FBRequest.requestForGraphPath(new NSString("me"));
        // No login has happened, so this request fails with code 104 in the com.facebook.sdk
        // domain, which the utility treats as nothing to show the user.
        early.startWithCompletionHandler(recorder());
        idle();
        NSError noToken = (NSError) calls.get(0)[2];
        assertEquals(104, noToken.code());
        assertEquals("com.facebook.sdk", noToken.domain().getWrappedString());
        assertFalse(utility.shouldNotifyUserForError(noToken));
        assertNull(utility.userMessageForError(noToken));

        FBLoginView view = loggedIn();
        // Built while logged in, but started only after the click below logs out.
        FBRequest late = FBRequest.requestForGraphPath(new NSString("me"));
        view.getLoginView().performClick();
        calls.clear();
        late.startWithCompletionHandler(recorder());
        idle();
        NSError loggedOut = (NSError) calls.get(0)[2];
        // The answer carries code 190 with subcode 467; the utility asks to notify the user,
        // titles it Logged out and marks it as not transient.
        assertEquals(190, loggedOut.code());
        assertEquals(467, utility.errorSubcodeForError(loggedOut));
        assertTrue(utility.shouldNotifyUserForError(loggedOut));
        assertEquals("Logged out", utility.userTitleForError(loggedOut).getWrappedString());
        assertFalse(utility.isTransientError(loggedOut));
        // An error without Graph details has subcode 0.
        assertEquals(0, utility.errorSubcodeForError(new NSError()));
    }

    @Test
    public void controllerSharesThroughFacebookAppAndHandlerHearsTheAnswerOnce() {
        FBController shared = new FBController();
        // Showing the controller's view and idling makes the activity launch a platform intent for
        // result carrying the controller's link and caption.
        activity.setContentView(shared.view().getWrappedView());
        idle();
        ShadowActivity.IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FacebookDialog.PLATFORM_ACTION, sent.intent.getAction());
        assertEquals("https://developers.facebook.com/docs/ios/share/", sent.intent.getStringExtra("com.facebook.platform.extra.LINK"));
        assertEquals("Sharing to facebook", sent.intent.getStringExtra("com.facebook.platform.extra.CAPTION"));

        FBLinkShareParams params = new FBLinkShareParams();
        params.link = new NSURL("https://a/");
        params.picture = new NSURL("https://a/p.png");
        // Reports false here, yet presenting still launches an intent for result whose call id the
        // answer must echo.
        assertFalse(FBDialogs.canPresentShareDialogWithParams(params));
        FBDialogs.presentShareDialogWithParams(params, null, new FBDialogs.FBDialogsBlock.FBDialogAppCallCompletionHandler() {
            @Override
            public void perform(FBAppCall call, NSDictionary results, NSError error) {
                calls.add(new Object[] { call, results, error });
            }
        });
        sent = shadowOf(activity).getNextStartedActivityForResult();
        String callId = sent.intent.getStringExtra(FacebookDialog.EXTRA_CALL_ID);
        Intent answer = new Intent().putExtra(FacebookDialog.EXTRA_CALL_ID, callId)
                .putExtra(FacebookDialog.EXTRA_DID_COMPLETE, true)
                .putExtra(FacebookDialog.EXTRA_COMPLETION_GESTURE, "post")
                .putExtra(FacebookDialog.EXTRA_POST_ID, "1_2");
        shadowOf(activity).receiveResult(sent.intent, Activity.RESULT_OK, answer);
        // The same result delivered twice reaches the handler only once.
        shadowOf(activity).receiveResult(sent.intent, Activity.RESULT_OK, answer);
        assertEquals(1, calls.size());
        assertNotNull(calls.get(0)[0]);
        NSDictionary results = (NSDictionary) calls.get(0)[1];
        // Results are keyed didComplete, completionGesture and postId, filled from the answer's
        // extras.
        assertEquals(Boolean.TRUE, results.objectForKey(new NSString("didComplete")));
        assertEquals("post", text(results, "completionGesture"));
        assertEquals("1_2", text(results, "postId"));
        assertNull(calls.get(0)[2]);
    }

    @Test
    public void dismissedShareGivesErrorAndDestroyedActivityLetsGoOfItsHelper() {
        FBLinkShareParams params = new FBLinkShareParams();
        params.link = new NSURL("https://a/");
        params.picture = new NSURL("https://a/p.png");
        FBDialogs.presentShareDialogWithParams(params, null, new FBDialogs.FBDialogsBlock.FBDialogAppCallCompletionHandler() {
            @Override
            public void perform(FBAppCall call, NSDictionary results, NSError error) {
                calls.add(new Object[] { call, results, error });
            }
        });
        ShadowActivity.IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
        // A cancel with no data gives null results and an error whose code is
        // FBHelper.FBErrorDialog.
        shadowOf(activity).receiveResult(sent.intent, Activity.RESULT_CANCELED, null);
        assertNull(calls.get(0)[1]);
        assertEquals(FBHelper.FBErrorDialog, ((NSError) calls.get(0)[2]).code());

        UiLifecycleHelper helper = FBHelper.getUiHelper();
        // The helper is bound to the activity that presented the dialog.
        assertSame(activity, helper.getActivity());
        // Destroying the activity clears FBHelper.uiHelper.
        controller.pause().stop().destroy();
        assertNull(FBHelper.uiHelper);
    }
}
