/*
 * Drives the shared SVProgressHUD on a Robolectric activity and reads what it shows from
 * ProgressHUDHelper's static overlay TextView. Each test publishes its activity in
 * GenericMainContext before showing anything. The HUD is a single shared instance, so tearDown
 * dismisses it and clears the static styling and the context. Timed hiding is checked by advancing
 * the main looper's clock. One test also covers the dispatch_once helper.
 */
package com.gallaren.java.svprogresshud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.util.TypedValue;
import android.widget.TextView;

import com.gallaren.java.foundations.NSString;
import com.gallaren.java.ios.gcd.once;
import com.gallaren.java.svprogresshud.SVProgressHUD.SVProgressHUDMaskType;
import com.gallaren.java.uikit.UIColor;
import com.gallaren.java.uikit.UIFont;
import com.gallaren.mapping.utils.GenericMainContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The status HUD: SVProgressHUD's shows and dismiss over ProgressHUDHelper's text overlay.
 */
@RunWith(RobolectricTestRunner.class)
public class SVProgressHUDTest {

    private Activity activity;
    private SVProgressHUD hud;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        GenericMainContext.sharedContext = activity;
        // sharedView always returns the same instance, so its state lasts across tests unless it
        // is reset.
        hud = SVProgressHUD.sharedView();
    }

    @After
    public void tearDown() {
        hud.dismiss();
        // The styling fields are static, so they are reset to null to keep one test's colours and
        // font out of the next.
        SVProgressHUD.SVProgressHUDForegroundColor = null;
        SVProgressHUD.SVProgressHUDFont = null;
        SVProgressHUD.SVProgressHUDBackgroundColor = null;
        GenericMainContext.sharedContext = null;
    }

    /** The text the overlay shows on the activity; fails when it is not there. */
    private String shown() {
        // The overlay is read only while the HUD is visible, and it must belong to the current
        // activity.
        assertTrue(hud.isVisible());
        TextView overlay = ProgressHUDHelper.overlay;
        assertSame(activity, overlay.getContext());
        return overlay.getText().toString();
    }

    private static void idleFor(long millis) {
        // Advances the paused main looper's clock and runs any delayed hides that fall due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void showsAStatusUntilDismissed() {
        assertSame(hud, SVProgressHUD.sharedView());
        hud.showWithStatus(new NSString("Saving"));
        assertEquals("Saving", shown());
        // A plain status has no timeout, so a minute later it is still shown.
        idleFor(60_000);
        assertEquals("Saving", shown());
        hud.dismiss();
        assertFalse(hud.isVisible());
    }

    @Test
    public void successErrorInfoAndImageHideAfterTheirDuration() {
        // 5 characters: 0.5 s plus 0.06 s a character.
        hud.showSuccessWithStatus(new NSString("Saved"));
        assertEquals("Saved", shown());
        // 0.5 + 5 × 0.06 = 0.8 s, so the HUD is still visible at 790 ms and gone at 810 ms.
        idleFor(790);
        assertTrue(hud.isVisible());
        idleFor(20);
        assertFalse(hud.isVisible());

        // Each new show replaces the previous text without a dismiss in between.
        hud.showErrorWithStatus(new NSString("Failed"));
        assertEquals("Failed", shown());
        hud.showInfoWithStatus(new NSString("Note"));
        assertEquals("Note", shown());
        hud.showImageStatus(null, new NSString("Picture"));
        assertEquals("Picture", shown());
        // 200 characters would give 0.5 + 12 = 12.5 s, so the duration is capped at 5 s.
        assertEquals(5.0, hud.displayDurationForString(new NSString("x".repeat(200))), 0);
    }

    @Test
    public void showsWithoutStatusAndWithProgress() {
        hud.show();
        assertEquals("", shown());
        // Progress is shown as a whole percentage, so 0.5 gives "50%". With a status, the
        // percentage follows it on a new line, and progress shows do not time out.
        hud.showProgress(0.5f);
        assertEquals("50%", shown());
        hud.showProgressStatus(0.25f, new NSString("Uploading"));
        assertEquals("Uploading\n25%", shown());
        idleFor(10_000);
        assertEquals("Uploading\n25%", shown());
        // A show with a mask type and no status resets the text to empty.
        hud.showWithMaskType(SVProgressHUDMaskType.SVProgressHUDMaskTypeBlack);
        assertEquals("", shown());
    }

    @Test
    public void dispatchOnceRunsEachCallSiteOnce() {
        int[] runs = new int[2];
        for (int i = 0; i < 3; i++) {
            // Both calls pass the token 0L, yet each lambda runs only once across three passes, so
            // a shared token does not merge the two call sites.
            once._dispatch_once(0L, () -> runs[0]++);
            once._dispatch_once(0L, () -> runs[1]++);
        }
        assertEquals(1, runs[0]);
        assertEquals(1, runs[1]);

        int[] tries = new int[1];
        for (int i = 0; i < 2; i++) {
            try {
                once._dispatch_once(0L, () -> {
                    tries[0]++;
                    throw new IllegalStateException();
                });
            } catch (IllegalStateException expected) {
                // not recorded, so it runs again
            }
        }
        assertEquals(2, tries[0]);
    }

    @Test
    public void stylingReachesTheOverlayAndFollowsItToAnotherActivity() {
        // Styling set before the show must reach the overlay: the background, the text colour, and
        // a 20 dp font size converted to pixels.
        hud.setBackgroundColor(UIColor.greenColor());
        hud.setForegroundColor(UIColor.redColor());
        hud.setFont(new UIFont(20, Typeface.MONOSPACE));
        hud.showWithStatus(new NSString("Styled"));
        TextView overlay = ProgressHUDHelper.overlay;
        assertEquals(UIColor.greenColor().getWrappedColor(), ((ColorDrawable) overlay.getBackground()).getColor());
        assertEquals(UIColor.redColor().getWrappedColor(), overlay.getCurrentTextColor());
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                activity.getResources().getDisplayMetrics()), overlay.getTextSize(), 0.01f);
        hud.dismiss();

        // With a new activity in the context, the next show builds a fresh overlay on it, and that
        // overlay keeps the earlier background colour.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        GenericMainContext.sharedContext = activity;
        hud.showWithStatus(new NSString("Moved"));
        assertEquals("Moved", shown());
        assertNotSame(overlay, ProgressHUDHelper.overlay);
        assertEquals(UIColor.greenColor().getWrappedColor(),
                ((ColorDrawable) ProgressHUDHelper.overlay.getBackground()).getColor());
    }
}
