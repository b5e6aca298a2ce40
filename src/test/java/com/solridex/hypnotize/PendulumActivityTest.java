/*
 * Checks the in-app purchase path of the pendulum activity and the state it saves. Some tests
 * follow the Go Deluxe button through settings; others call onPurchasesUpdated directly with
 * results and purchases built here. Each then reads Global, the activity's private preferences,
 * the default preferences, the log, and whether the banner is still attached. The last test writes
 * preferences through one activity and opens another to show they are loaded at start.
 */
package com.solridex.hypnotize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PendulumActivityTest {

    @Before
    public void setUp() {
        AppDriver.reset();
    }

    /**
     * The banner is found by its tag under the content view; null means it has been removed.
     */
    private static View banner(PendulumActivity activity) {
        return activity.findViewById(android.R.id.content).findViewWithTag("appodeal-banner");
    }

    private static BillingResult result(int code) {
        // The debug message is "code " plus the number, so an ERROR result (code 6 in the billing
        // library) surfaces in the alert as "Error while consuming: code 6".
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage("code " + code).build();
    }

    /** A purchase as the store reports it; only tests make one. */
    private static Purchase purchase(int state, boolean acknowledged) throws Exception {
        // Builds the purchase JSON by hand with the remove-ads product id, the given purchaseState
        // and the acknowledged flag; the Purchase constructor parses this JSON, hence the throws
        // clause.
        return new Purchase("{\"productIds\":[\"" + PendulumActivity.SKU_REMOVEADS + "\"],\"purchaseState\":" + state
                + ",\"purchaseToken\":\"token\",\"acknowledged\":" + acknowledged + "}", "signature");
    }

    @Test
    public void goDeluxeThroughTheStoreStandInComesBackUnpaid() {
        PendulumActivity activity = AppDriver.openPendulum().get();
        assertNotNull(banner(activity));
        AppDriver.click(activity.getWindow().getDecorView(), R.id.btn_setting);
        AppDriver.click(activity.settingsFragment.getView(), R.id.btn_goDeluxe);
        AppDriver.press(AppDriver.alert(), AlertDialog.BUTTON_POSITIVE);

        boolean waited = false;
        // The flow started by the positive button ends with the cancel message. The "Wait..."
        // progress dialog must have been shown and already dismissed by then.
        assertEquals("Error: " + activity.getString(R.string.inapp_cancel), shadowOf(AppDriver.alert()).getMessage().toString());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if ("Wait...".equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))) {
                assertFalse(dialog.isShowing());
                waited = true;
            }
        }
        assertTrue(waited);
        assertFalse(Global.isUnlocked);
        assertFalse(activity.getPreferences(Context.MODE_PRIVATE).getBoolean("unlocked", false));
        assertNotNull(banner(activity));
    }

    @Test
    public void paidPurchaseUnlocksEverythingAndIsAcknowledged() throws Exception {
        PendulumActivity activity = AppDriver.openPendulum().get();
        AppDriver.click(activity.getWindow().getDecorView(), R.id.btn_setting);
        View settings = activity.settingsFragment.getView();
        AppDriver.click(settings, R.id.btnMusic);
        ListView music = activity.musicFragment.getView().findViewById(R.id.musicList);

        // An unacknowledged paid purchase must unlock, save the flag in both preference stores,
        // and be acknowledged (response 0 means OK). It must also remove the banner, the Go Deluxe
        // button and the lock marks.
        activity.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), Collections.singletonList(purchase(Purchase.PurchaseState.PURCHASED, false)));
        AppDriver.idle();

        assertTrue(Global.isUnlocked);
        assertTrue(activity.getPreferences(Context.MODE_PRIVATE).getBoolean("unlocked", false));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("godeluxe", false));
        assertTrue(ShadowLog.getLogsForTag(PendulumActivity.TAG).stream().anyMatch(log -> log.msg.equals("Acknowledge result: 0")));
        assertNull(banner(activity));
        assertEquals(View.GONE, settings.findViewById(R.id.btn_goDeluxe).getVisibility());
        assertEquals(View.INVISIBLE, settings.findViewById(R.id.bobItem1).findViewById(R.id.lockView).getVisibility());
        // The list is measured and laid out before row 3 is read, so its rows reflect the unlocked
        // state.
        music.measure(0, 0);
        music.layout(0, 0, 320, 480);
        assertEquals(View.INVISIBLE, music.getChildAt(3).findViewById(R.id.lockView).getVisibility());

        // Unlocked: a locked bob is chosen at once, and a stop shows no interstitial.
        AppDriver.click(settings, R.id.bobItem1);
        // bobItem1 maps to index 0; while locked it would open the purchase prompt instead of
        // selecting.
        assertEquals(0, Global.currentBobIndex);
        Dialog last = ShadowDialog.getLatestDialog();
        AppDriver.click(activity.getWindow().getDecorView(), R.id.stopAnimation);
        // For a locked user a stop shows an interstitial dialog; here the latest dialog must stay
        // the same object.
        assertSame(last, ShadowDialog.getLatestDialog());
    }

    @Test
    public void storeAnswersOtherThanAPaidPurchase() throws Exception {
        PendulumActivity activity = AppDriver.openPendulum().get();

        // PENDING is not paid, so nothing unlocks even after idling.
        activity.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), Collections.singletonList(purchase(Purchase.PurchaseState.PENDING, false)));
        AppDriver.idle();
        assertFalse(Global.isUnlocked);

        activity.onPurchasesUpdated(result(BillingClient.BillingResponseCode.ERROR), null);
        assertEquals("Error: Error while consuming: code 6", shadowOf(AppDriver.alert()).getMessage().toString());
        assertFalse(Global.isUnlocked);

        // ITEM_ALREADY_OWNED unlocks with no purchase list at all, and takes effect without
        // idling.
        activity.onPurchasesUpdated(result(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED), null);
        assertTrue(Global.isUnlocked);
        assertTrue(activity.getPreferences(Context.MODE_PRIVATE).getBoolean("unlocked", false));
        assertNull(banner(activity));

        // The log is cleared first so the earlier acknowledge line cannot satisfy the check; a
        // purchase already acknowledged must not be acknowledged again.
        ShadowLog.clear();
        activity.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), Collections.singletonList(purchase(Purchase.PurchaseState.PURCHASED, true)));
        AppDriver.idle();
        assertTrue(ShadowLog.getLogsForTag(PendulumActivity.TAG).stream().noneMatch(log -> log.msg.startsWith("Acknowledge")));
    }

    @Test
    public void savedStateIsLoadedAtStartAndInterstitialsShowForLockedUsers() {
        PendulumActivity first = AppDriver.openPendulum().get();
        Dialog before = ShadowDialog.getLatestDialog();
        AppDriver.click(first.getWindow().getDecorView(), R.id.stopAnimation);
        // While locked, a stop shows a new dialog that is still open.
        assertNotSame(before, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        SharedPreferences prefs = first.getPreferences(Context.MODE_PRIVATE);
        // commit writes synchronously, so the next activity reads these values at start;
        // keep_screen false must leave the keep-screen-on window flag cleared.
        prefs.edit().putBoolean("unlocked", true).putInt("stop_count", 5).putInt("setting_count", 2).putBoolean("keep_screen", false).commit();
        PendulumActivity next = AppDriver.openPendulum().get();

        assertTrue(Global.isUnlocked);
        assertEquals(5, Global.stopCount);
        assertEquals(2, Global.settingCount);
        assertFalse(Global.keepScreen);
        assertEquals(0, next.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assertNull(banner(next));
    }
}
