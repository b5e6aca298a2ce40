/*
 * Drives the banner and interstitial wrappers under Robolectric and records every delegate
 * callback, in order, into one log. Before each test, and again after it, the mutable statics of
 * the three request classes are reset by reflection, because those classes keep their request
 * state there. A fresh activity is installed as GenericMainContext.sharedContext, so wrappers
 * built without a context find it. Loads report through the main looper, so each test calls idle()
 * before asserting on the log.
 */
package com.gallaren.java.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.gallaren.java.admob.GADInterstitial.GADRequestError;
import com.gallaren.java.admob.doubleclick.DFPBannerView;
import com.gallaren.java.admob.doubleclick.DFPInterstitial;
import com.gallaren.java.admob.doubleclick.DFPRequest;
import com.gallaren.java.admob.listener.GADBannerViewDelegate;
import com.gallaren.java.admob.listener.GADInAppPurchase;
import com.gallaren.java.admob.listener.GADInterstitialDelegate;
import com.gallaren.java.coregraphics.CGPoint;
import com.gallaren.java.foundations.NSNumber;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.uikit.UIColor;
import com.gallaren.mapping.utils.GenericMainContext;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

/**
 * AdMob, DFP and search ads through the runtime wrappers, over the Mobile Ads stand-in: banners
 * and interstitials that load and report to their delegates, and the shared ad targeting.
 */
@RunWith(RobolectricTestRunner.class)
public class AdMobTest {

    /**
     * Both recorder classes append here. JUnit builds a new test instance per method, so each test
     * starts with an empty log.
     */
    private final List<String> log = new ArrayList<String>();
    private Activity activity;

    /** Records what GADBannerView and the selector-sending banners tell their delegate. */
    public class BannerLog implements GADBannerViewDelegate {
        @Override
        public void adViewDidReceiveAd(GADBannerView view) {
            log.add("received");
        }

        @Override
        public void adView(GADBannerView view, GADRequestError error) {
            // Records the failure reason text, so the tests can check how each ad error code is
            // worded.
            log.add(error.localizedFailureReason().getWrappedString());
        }

        @Override
        public void willLeaveApplicationFromAdView(GADBannerView view) {
            log.add("left");
        }

        /**
         * This overload is not declared by the interface. The DFP banner test shows DFP banners
         * reaching it and the overloads below, logging the "dfp" entries.
         */
        public void adViewDidReceiveAd(DFPBannerView view) {
            log.add("dfp received");
        }

        /**
         * The code arrives boxed, and intValue yields the raw error code. For example, no fill
         * arrives as 3 in the DFP banner test.
         */
        public void adViewDidFailToReceiveAdWithError(DFPBannerView view, NSNumber code) {
            log.add("dfp failed " + code.intValue());
        }

        public void adViewWillLeaveApplication(DFPBannerView view) {
            log.add("dfp left");
        }

        public void adViewDidReceiveAd(GADSearchBannerView view) {
            log.add("search received");
        }
    }

    /** Records what the interstitials tell their delegate. */
    public class InterstitialLog implements GADInterstitialDelegate {
        /** The most specific method takes the selector, whatever the order. */
        public void interstitialDidReceiveAd(DFPInterstitial ad) {
            // The DFP interstitial test logs "dfp received" here rather than "received
            // DFPInterstitial" from the method below.
            log.add("dfp received");
        }

        @Override
        public void interstitialDidReceiveAd(GADInterstitial ad) {
            // The simple class name shows which wrapper type reported the load.
            log.add("received " + ad.getClass().getSimpleName());
        }

        @Override
        public void interstitial(GADInterstitial ad, GADRequestError error) {
            log.add(error.localizedFailureReason().getWrappedString());
        }

        @Override
        public void interstitialWillPresentScreen(GADInterstitial ad) {
            log.add("present");
        }

        @Override
        public void interstitialDidDismissScreen(GADInterstitial ad) {
            log.add("dismiss");
        }

        /**
         * Invalid request arrives here as code 1 in the DFP interstitial test.
         */
        public void interstitialDidFailToReceiveAdWithError(DFPInterstitial ad, NSNumber code) {
            log.add("dfp failed " + code.intValue());
        }
    }

    @Before
    public void setUp() throws Exception {
        // Resetting first means the activity and this test's wrappers start from cleared shared
        // request state.
        resetStatics();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        GenericMainContext.sharedContext = activity;
    }

    @After
    public void tearDown() throws Exception {
        // Resetting again keeps one test's targeting and shared requests from reaching any later
        // test.
        resetStatics();
        GenericMainContext.sharedContext = null;
    }

    /** The requests keep their state in statics: empty collections, everything else null. */
    private static void resetStatics() throws Exception {
        // These are the three request classes whose shared state lives in static fields.
        for (Class<?> type : Arrays.asList(GADRequest.class, DFPRequest.class, GADSearchRequest.class)) {
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Final statics cannot be reassigned, so only mutable static state is cleared.
                if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers)) {
                    field.setAccessible(true);
                    // A collection field gets an empty ArrayList when its type accepts one, such
                    // as List or Collection. Otherwise, such as for a Set field, it gets a
                    // HashSet. Every other field becomes null.
                    Object value = Collection.class.isAssignableFrom(field.getType())
                            ? field.getType().isAssignableFrom(ArrayList.class) ? new ArrayList<String>() : new HashSet<String>()
                            : null;
                    field.set(null, value);
                }
            }
        }
    }

    private static void idle() {
        // Runs everything queued on the main looper, including the load callbacks the wrappers
        // post.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannerLoadsTheSharedRequestAndForwardsItsEvents() {
        GADBannerView banner = new GADBannerView();
        banner.setDelegate(new BannerLog());
        banner.setAdUnitID(new NSString("ca-app-pub-1/2"));
        // One load of the shared request yields exactly one "received" entry.
        banner.loadRequest(GADRequest.request());
        idle();
        assertEquals(Arrays.asList("received"), log);

        AdView adView = (AdView) banner.getWrappedView();
        assertEquals("ca-app-pub-1/2", adView.getAdUnitId());
        // Without an explicit size the banner gets the 320x50 banner preset, hence a height of 50.
        assertEquals(50, adView.getAdSize().getHeight());
        // A click counts as leaving the application and logs "left" at index 1.
        adView.performClick();
        assertEquals("left", log.get(1));

        AdListener listener = adView.getAdListener();
        // Invalid request, network error and no fill each map to their own reason. Code 0 and the
        // unknown code 99 both fall to "Server Error".
        for (int code : new int[] {AdRequest.ERROR_CODE_INVALID_REQUEST, AdRequest.ERROR_CODE_NETWORK_ERROR,
                AdRequest.ERROR_CODE_NO_FILL, 0, 99}) {
            listener.onAdFailedToLoad(code);
        }
        // Indices 2 to 6 are the five failures, after "received" and "left".
        assertEquals(Arrays.asList("Invalid Request", "Network Error", "NO fill Error", "Server Error", "Server Error"),
                log.subList(2, 7));
    }

    @Test
    public void dfpBannerInTheLayoutSendsSelectorsAndRecordsManualImpressions() {
        PublisherAdView inLayout = new PublisherAdView(activity);
        inLayout.setId(42);
        activity.setContentView(inLayout);
        // The DFP banner wraps the PublisherAdView found by view id 42 in the activity, so that
        // view must be in the layout before the wrapper is built.
        DFPBannerView banner = new DFPBannerView(42);
        banner.setDelegate(new BannerLog());
        banner.setAdUnitID("/6499/example/banner");
        banner.rootViewController(activity);
        banner.loadRequest(DFPRequest.request());
        idle();
        assertEquals(Arrays.asList("dfp received"), log);

        // Opening the ad sends adViewWillPresentScreen:, which the delegate lacks, then
        // adViewWillLeaveApplication:.
        inLayout.performClick();
        inLayout.getAdListener().onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        // A single no-fill failure follows the click, arriving as "dfp failed 3".
        assertEquals(Arrays.asList("dfp received", "dfp left", "dfp failed 3"), log);

        banner.recordImpression();
        // Manual impressions are off at this point, so recordImpression leaves the count at 0.
        assertEquals(0, inLayout.getManualImpressionCount());
        banner.setEnableManualImpressions(true);
        banner.recordImpression();
        // After enabling manual impressions, the same call reaches the PublisherAdView once.
        assertEquals(1, inLayout.getManualImpressionCount());
    }

    @Test
    public void searchBannerStylesTheSharedRequestAndLoadsIt() {
        // Each setter writes straight through to the shared static mrequest, which the assertions
        // read.
        GADSearchRequest request = GADSearchRequest.request();
        request.setQuery(new NSString("shoes"));
        request.setCallButtonColor(GADSearchRequest.GADSearchCallButtonColor.kGADSearchCallButtonDark);
        request.setFontFamily(new NSString("serif"));
        request.setCustomChannels(new NSString("c1+c2"));
        request.setBorderType(2);
        assertEquals(2, GADSearchRequest.mrequest.getBorderType());
        request.setBorderType(7);
        // Border type 2 is kept, but 7 is replaced by 0.
        assertEquals(0, GADSearchRequest.mrequest.getBorderType());
        request.setBackgroundGradientFrom(UIColor.redColor(), UIColor.blueColor());
        assertEquals("shoes", GADSearchRequest.mrequest.getQuery());
        // The dark call button setting is stored as the value 2.
        assertEquals(2, GADSearchRequest.mrequest.getCallButtonColor());
        assertEquals("serif", GADSearchRequest.mrequest.getFontFace());
        assertEquals("c1+c2", GADSearchRequest.mrequest.getCustomChannels());
        // The first color becomes the gradient top and the second the bottom.
        assertEquals(UIColor.redColor().getWrappedColor(), GADSearchRequest.mrequest.getBackgroundGradientTop());
        assertEquals(UIColor.blueColor().getWrappedColor(), GADSearchRequest.mrequest.getBackgroundGradientBottom());

        GADSearchBannerView banner = new GADSearchBannerView();
        banner.setDelegate(new BannerLog());
        banner.setAdUnitID(new NSString("ca-app-pub-1/3"));
        banner.rootViewController(activity);
        banner.loadRequest(request);
        idle();
        // The search banner reports through its own overload, logging "search received" rather
        // than "received".
        assertEquals(Arrays.asList("search received"), log);
    }

    @Test
    public void interstitialPresentsOnlyWhenLoadedAndForwardsPurchases() {
        GADInterstitial interstitial = new GADInterstitial();
        final List<GADInAppPurchase> purchases = new ArrayList<GADInAppPurchase>();
        interstitial.setDelegate(new InterstitialLog());
        interstitial.setInAppPurchaseDelegate(purchases::add);
        interstitial.setAdUnitID(new NSString("ca-app-pub-1/4"));

        // Presenting before any load shows no dialog.
        interstitial.presentFromRootViewController(null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        interstitial.loadRequest(GADRequest.request());
        idle();
        interstitial.presentFromRootViewController(null);
        AlertDialog ad = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ad.isShowing());
        // The neutral button delivers one non-null purchase to the purchase delegate, then the
        // dialog dismisses and reports "dismiss".
        ad.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertEquals(1, purchases.size());
        assertNotNull(purchases.get(0));
        assertEquals(Arrays.asList("received GADInterstitial", "present", "dismiss"), log);

        // Used up: present shows it no more; loadAndDisplayRequest loads another and shows it.
        interstitial.presentFromRootViewController(null);
        // An already shown ad stays used up, so presenting again shows no new dialog.
        assertSame(ad, ShadowAlertDialog.getLatestAlertDialog());
        // loadAndDisplayRequest both loads and shows, with no separate present call needed.
        interstitial.loadAndDisplayRequest(GADRequest.request(), null, null);
        idle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Indices 3 and 4 are the second load and its presentation.
        assertEquals(Arrays.asList("received GADInterstitial", "present"), log.subList(3, 5));

        interstitial.mInterstitialAd.getAdListener().onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
        // The failure lands at index 5, after the two earlier rounds.
        assertEquals("Network Error", log.get(5));

        interstitial.setInAppPurchaseDelegate(null);
        interstitial.mInterstitialAd.getInAppPurchaseListener().onInAppPurchaseRequested(null);
        // With the purchase delegate cleared, a purchase request adds nothing and the count stays
        // at 1.
        assertEquals(1, purchases.size());
    }

    @Test
    public void dfpInterstitialSendsSelectorsToItsDelegate() {
        DFPInterstitial interstitial = new DFPInterstitial();
        interstitial.setDelegate(new InterstitialLog());
        interstitial.setAdUnitID(new NSString("/6499/example/interstitial"));
        interstitial.loadRequest(GADRequest.request());
        idle();
        // The positive button dismisses this interstitial, giving "present" and then "dismiss".
        interstitial.presentFromRootViewController(null);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        interstitial.mInterstitialAd.getAdListener().onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
        // The load reaches the DFPInterstitial overload, while present and dismiss go through the
        // GADInterstitial methods.
        assertEquals(Arrays.asList("dfp received", "present", "dismiss", "dfp failed 1"), log);
    }

    @Test
    public void targetingIsCarriedIntoTheSharedRequests() {
        // Setters on separate new GADRequest instances all reach the shared request. Targeting is
        // shared state, not kept per instance.
        new GADRequest().setTestDevices(new ArrayList<String>(Arrays.asList("DEV1")));
        new GADRequest().setKeywords(new HashSet<String>(Arrays.asList("pendulum")));
        new GADRequest().setGender(GADRequest.GADGender.kGADGenderMale);
        GADRequest request = GADRequest.request();
        assertEquals(AdRequest.GENDER_MALE, request.getRequest().getGender());
        // Both request() overloads return the same shared instance.
        assertSame(request, GADRequest.request());
        assertSame(request, GADRequest.request(GADRequest.class));
        assertEquals(new HashSet<String>(Arrays.asList("DEV1")), request.getRequest().getTestDevices());
        // Test devices and keywords are also copied into the static DFP request.
        assertEquals(new HashSet<String>(Arrays.asList("DEV1")), GADRequest.mDFPrequest.getTestDevices());
        assertEquals(new HashSet<String>(Arrays.asList("pendulum")), GADRequest.mDFPrequest.getKeywords());

        AdRequest before = request.getRequest();
        request.setGender(GADRequest.GADGender.kGADGenderFemale);
        // Changing gender rebuilds the wrapped AdRequest, so callers must fetch getRequest() again
        // after each setter.
        assertNotSame(before, request.getRequest());
        assertEquals(AdRequest.GENDER_FEMALE, request.getRequest().getGender());
        request.setBirthdayWithMonth(1, 15, 1990);
        Calendar birthday = Calendar.getInstance();
        birthday.setTime(request.getRequest().getBirthday());
        // Months are given 1-based as (month, day, year). For example, 1, 15, 1990 becomes
        // Calendar.JANUARY, which is 0.
        assertEquals(Arrays.asList(1990, Calendar.JANUARY, 15),
                Arrays.asList(birthday.get(Calendar.YEAR), birthday.get(Calendar.MONTH), birthday.get(Calendar.DAY_OF_MONTH)));
        request.setLocationWithLatitude(48.5f, 11.25f, 10);
        // 48.5 and 11.25 are exact in binary, so float arguments come back unchanged.
        assertEquals(48.5, request.getRequest().getLocation().getLatitude(), 1e-6);
        assertEquals(11.25, request.getRequest().getLocation().getLongitude(), 1e-6);
        request.addKeyword("swing");
        assertTrue(request.getRequest().getKeywords().contains("swing"));
        // A keyword added later also reaches the static DFP request.
        assertTrue(GADRequest.mDFPrequest.getKeywords().contains("swing"));
        assertEquals("", GADRequest.sdkVersion().getWrappedString());

        DFPRequest dfp = DFPRequest.request();
        dfp.addKeyword("shoes");
        dfp.setGender(DFPRequest.GADGender.kGADGenderMale);
        // DFPRequest keeps its own keywords: "pendulum" and "swing" from GADRequest are absent.
        assertEquals(new HashSet<String>(Arrays.asList("shoes")), dfp.getRequest().getKeywords());
        assertEquals(AdRequest.GENDER_MALE, dfp.getRequest().getGender());
        dfp.setLocationWithLatitude(1.5, 2.5, 3);
        assertEquals(2.5, dfp.getRequest().getLocation().getLongitude(), 1e-9);
        dfp.setBirthdayWithMonth(12, 31, 1985);
        birthday.setTime(dfp.getRequest().getBirthday());
        // Month 12 maps to Calendar.DECEMBER, which is 11.
        assertEquals(Arrays.asList(1985, Calendar.DECEMBER, 31),
                Arrays.asList(birthday.get(Calendar.YEAR), birthday.get(Calendar.MONTH), birthday.get(Calendar.DAY_OF_MONTH)));
    }

    @Test
    public void adsTakeTheirSizeAndOriginAndNeedNoDelegate() {
        // Density converts the point origins used below into the pixel positions the views report.
        float density = activity.getResources().getDisplayMetrics().density;
        GADBannerView banner = new GADBannerView();
        banner.setAdSize(GADAdSize.kGADAdSizeMediumRectangle);
        banner.setAdUnitID(new NSString("ca-app-pub-1/2"));
        banner.loadRequest(GADRequest.request());
        GADBannerView leaderboard = new GADBannerView();
        leaderboard.initWithAdSize(GADAdSize.kGADAdSizeLeaderboard);
        GADBannerView placed = new GADBannerView();
        placed.initWithAdSize(new AdSize(320, 100), new CGPoint(10, 20));
        GADSearchBannerView search = new GADSearchBannerView();
        search.initWithAdSizeorigin(GADAdSize.kGADAdSizeSkyscraper, new CGPoint(30, 40));
        search.setAdUnitID(new NSString("ca-app-pub-1/3"));
        search.rootViewController(activity);
        search.loadRequest(GADSearchRequest.request());
        GADSearchBannerView square = new GADSearchBannerView();
        square.initWithAdSize(GADAdSize.kGADAdSizeMediumRectangle);
        PublisherAdView inLayout = new PublisherAdView(activity);
        inLayout.setId(43);
        // addContentView keeps the views already shown, and the DFP banner below finds this view
        // by id 43.
        activity.addContentView(inLayout, new ViewGroup.LayoutParams(-2, -2));
        DFPBannerView dfpBanner = new DFPBannerView(43);
        dfpBanner.setAdUnitID("/6499/example/banner");
        dfpBanner.loadRequest(DFPRequest.request());
        GADInterstitial interstitial = new GADInterstitial();
        interstitial.setAdUnitID(new NSString("ca-app-pub-1/4"));
        // With no delegate set, loading and displaying still shows the ad.
        interstitial.loadAndDisplayRequest(GADRequest.request(), null, null);
        idle();
        AlertDialog ad = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ad.isShowing());
        DFPInterstitial dfp = new DFPInterstitial();
        dfp.setAdUnitID(new NSString("/6499/example/interstitial"));
        dfp.loadAndDisplayRequest(GADRequest.request(), null, null);
        idle();
        // The DFP interstitial opens its own dialog rather than reusing the previous one.
        assertNotSame(ad, ShadowAlertDialog.getLatestAlertDialog());

        // Medium rectangle is 300x250, leaderboard is 728 wide, the custom size is 100 high,
        // skyscraper is 120 wide and the search square is 300 wide.
        assertEquals(Arrays.asList(300, 250, 728, 100, 120, 300), Arrays.asList(banner.getAdSize().getWidth(),
                banner.getAdSize().getHeight(), leaderboard.getAdSize().getWidth(), placed.getAdSize().getHeight(),
                search.getAdSize().getWidth(), square.getAdSize().getWidth()));
        // The loaded search banner is the first child of the activity's content, ahead of the
        // PublisherAdView added later.
        View searchView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Origins are in points and get scaled by density. For example, at density 2 the origin
        // (10, 20) would sit at (20, 40) pixels.
        assertEquals(Arrays.asList(10 * density, 20 * density, 30 * density, 40 * density), Arrays.asList(
                placed.getWrappedView().getX(), placed.getWrappedView().getY(), searchView.getX(), searchView.getY()));
    }

    @Test
    public void adSizePresetsAreInPoints() {
        // Presets report sizes in points: the banner preset is 320x50.
        assertEquals(320f, GADAdSize.kGADAdSizeBanner.getSize().width, 0f);
        assertEquals(50f, GADAdSize.kGADAdSizeBanner.getSize().height, 0f);
        GADAdSize wide = GADAdSize.kGADAdSizeBanner.GADAdSizeFullWidthPortraitWithHeight(90);
        // The full-width portrait size with height 90 reports a width of 468 in the test
        // environment.
        assertEquals(468f, wide.getSize().width, 0f);
        assertEquals(90f, wide.getSize().height, 0f);
        assertEquals(728f, GADAdSize.kGADAdSizeLeaderboard.getSize().width, 0f);
    }
}
