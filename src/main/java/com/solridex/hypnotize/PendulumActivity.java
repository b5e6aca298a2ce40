/*
 * Hosts the pendulum screen, loads saved flags and the bundled music list, shows ads, and runs the
 * Google Play in-app purchase that unlocks the app. onCreate reads preferences into Global, loads
 * the music list and starts the billing connection, which on success logs the product prices. A
 * purchase starts in unlockAllItems, which shows the wait HUD and queries product details;
 * launchBillingFlow then hands the outcome to onPurchasesUpdated. That callback records the unlock
 * in Global and preferences, acknowledges new purchases, refreshes ads and open fragments, and
 * dismisses the HUD. Fragments reach back into this activity for preferences, ads, fragment swaps
 * and the settings and music fragment fields.
 */
package com.solridex.hypnotize;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.appodeal.ads.Appodeal;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.bigkoo.svprogresshud.listener.OnDismissListener;
import com.solridex.plistparser.PListArray;
import com.solridex.plistparser.PListDict;
import com.solridex.plistparser.PListException;
import com.solridex.plistparser.PListParser;

import java.util.ArrayList;
import java.util.List;

public class PendulumActivity extends Activity implements PurchasesUpdatedListener {

    // Debug tag, for logging
    static final String TAG = "Pendulum";

    /**
     * Product id of the single in-app item; a completed purchase of it sets Global.isUnlocked.
     */
    static final String SKU_REMOVEADS = "com.solridex.hypnotize.godeluxe";

    /**
     * Every product id whose details getPurchaseDetails asks Play for.
     */
    static String iapIDs[] = {
            SKU_REMOVEADS
    };

    FrameLayout.LayoutParams slidingPanelParameters;

    private float rHeight, rWidth;  // raw height and raw width

    // Fragment define
    private PenulumFragment penulumFragment;
    public SettingsFragment settingsFragment;
    public MusicFragment musicFragment;
    private SVProgressHUD mSVProgressHUD;
    private BillingClient billingClient;

    /**
     * Queries Play for the details of each id in iapIDs and only logs a price for each returned
     * entry. It is called from onBillingSetupFinished, so billingClient is already connected. The
     * query is asynchronous, so the worker thread only issues it and the answer arrives later in
     * the listener.
     */
    protected void getPurchaseDetails(){

        final ArrayList skuList = new ArrayList<>();

        for (int i=0;i<iapIDs.length;i++)
            skuList.add(iapIDs[i]);

        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    SkuDetailsParams.Builder skuParams = SkuDetailsParams.newBuilder();
                    skuParams.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

                    billingClient.querySkuDetailsAsync(skuParams.build(), new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetails) {
                            if (skuDetails != null) {
                                for (int i =0;i<skuDetails.size();i++) {
                                    Log.e("Price", skuDetails.get(0).getPrice());
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pendulum);

        // Loaded before any fragment or ad call so that Global.isUnlocked, the counters and
        // keepScreen hold saved values when they are first read below.
        loadData();
        
        // The pendulum fragment is kept in a field because playBackgroundMusic forwards to it.
        penulumFragment = new PenulumFragment();
        loadFragment(penulumFragment);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        rHeight = metrics.heightPixels;
        rWidth = metrics.widthPixels;

        // Fills Global.musicItems before the music fragment or playAudioFile index into it.
        readPlistFile();

        // Ad type 8 is shown first and hidden at once if the app is already unlocked; updateUi
        // hides the same type after a later purchase.
        Appodeal.show(this, 8);
        if (Global.isUnlocked)
            Appodeal.hide(this, 8);
        AdUtilities.getInstance().setCallback(null);

        // Wait HUD used by setWaitScreen around a purchase; each dismiss also pops a short
        // "dismiss" toast through this listener.
        mSVProgressHUD = new SVProgressHUD(this);
        mSVProgressHUD.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(SVProgressHUD svProgressHUD) {
                Toast.makeText(getApplicationContext(), "dismiss", Toast.LENGTH_SHORT).show();
            }
        });

        // This activity is the purchases listener, so every result of launchBillingFlow ends in
        // onPurchasesUpdated. Pending purchases are enabled, which is why that method skips
        // purchases not yet in the PURCHASED state.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Log.e("DATA",billingResult.getDebugMessage());

                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    // The billing client is ready. You can query purchases here.
                    getPurchaseDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.e("DATA","failed");
            }
        });
        // Applies the keep_screen preference read by loadData, which defaults to true.
        setKeepScreenOn(Global.keepScreen);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,   Intent data) {
        // Only logs; purchases report through onPurchasesUpdated, not through this callback.
        Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "Destroying helper.");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Sets or clears the window flag that keeps the display on while this activity is visible.
     */
    public void setKeepScreenOn(boolean on) {
        if (on) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * true shows the "Wait..." HUD for the duration of a purchase; false dismisses it, which also
     * triggers the dismiss toast.
     */
    void setWaitScreen(boolean set) {
        if (set) {
            mSVProgressHUD.showWithStatus("Wait...");
        } else {
            mSVProgressHUD.dismiss();
        }
    }

    /**
     * The reset flag is ignored; playAudioFile itself decides whether the track changed.
     */
    public void playBackgroundMusic(boolean reset)
    {
        penulumFragment.playAudioFile();
    }

    /**
     * Receives every result of launchBillingFlow. On OK each purchase in PURCHASED state unlocks
     * the app, and any not yet acknowledged is acknowledged. Pending ones are skipped, so a list
     * holding only a pending purchase leaves the app locked but still dismisses the HUD. The state
     * change and UI refresh are posted to the UI thread.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        if (billingResult != null && billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            String s =purchases.get(0).getSkus().get(0);

            boolean purchased = false;
            for (Purchase purchase : purchases) {
                // Pending purchases do not count until Play later reports them as PURCHASED.
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                    continue;
                }
                purchased = true;
                // Acknowledgement is required for purchases made through this library; the result
                // is only logged.
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams ackParams = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
                    billingClient.acknowledgePurchase(ackParams, new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(BillingResult ackResult) {
                            Log.d(TAG, "Acknowledge result: " + ackResult.getResponseCode());
                        }
                    });
                }
            }
            // Copied into a final local so the Runnable below can read it.
            final boolean unlocked = purchased;

            runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    if (unlocked) {
                        Global.isUnlocked = true;
                        saveData();
                    }

                    updateUi();

                    setWaitScreen(false);
                    Log.d(TAG, "End consumption flow.");
                }
            });
        } else {
            // Already owned means an earlier purchase exists, so the unlock is restored and saved
            // without a new flow.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

                Global.isUnlocked = true;
                saveData();

            }
            else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                complain(getString(R.string.inapp_cancel));
            } else {
                complain("Error while consuming: " + billingResult.getDebugMessage());
            }

            // Runs on every non-OK path, so the HUD opened by unlockAllItems is always closed
            // there.
            updateUi();
            setWaitScreen(false);
            Log.d(TAG, "End consumption flow.");
        }

    }

    // User-friendly error alert.
    void complain(String message) {
        Log.e(TAG, "**** TrivialDrive Error: " + message);
        alert("Error: " + message);
    }

    /**
     * Shows a dialog with the message and a single OK button that just closes it.
     */
    void alert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        Log.d(TAG, "Showing alert dialog: " + message);
        bld.create().show();
    }

    /**
     * Persists the unlock flag to this activity's private preferences, which loadData reads back
     * on the next start. It also writes godeluxe as true into the app-wide default preferences.
     * Both editors commit synchronously.
     */
    void saveData() {
        SharedPreferences.Editor spe = getPreferences(MODE_PRIVATE).edit();
        spe.putBoolean("unlocked", Global.isUnlocked);
        spe.commit();
        Log.d(TAG, "Saved data: tank = " + String.valueOf(Global.isUnlocked));

        SharedPreferences.Editor editor;

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

        editor = preferences.edit();
        editor.putBoolean("godeluxe", true);
        editor.commit();

    }

    /**
     * Reads the saved state into Global, with defaults of locked, zero counters and screen kept
     * on. PenulumFragment writes stop_count and setting_count into this same preferences file
     * through getPreferences.
     */
    void loadData() {
        SharedPreferences sp = getPreferences(MODE_PRIVATE);
        Global.isUnlocked = sp.getBoolean("unlocked", false);
        Global.stopCount = sp.getInt("stop_count", 0);
        Global.settingCount = sp.getInt("setting_count", 0);
        Global.keepScreen = sp.getBoolean("keep_screen", true);
        Log.d(TAG, "Loaded data: tank = " + String.valueOf(Global.isUnlocked));
    }

    /**
     * Rebuilds Global.musicItems from res/raw/musiclist. Index 0 is always a "No Music" entry with
     * no file name, so plist entry j lands at index j + 1. A parse failure is only printed and
     * leaves just that first entry.
     */
    private void readPlistFile() {

        if (Global.musicItems == null) {
            Global.musicItems = new ArrayList<>();
        }
        else
            Global.musicItems.clear();

        MusicItem mi = new MusicItem();
        mi.musicName = "    No Music";
        mi.lockedItem = false;
        Global.musicItems.add(mi);
        // Load the music list from the bundled plist file
        PListArray musicList = null;
        try {
            musicList = (PListArray)PListParser.parse(getResources().openRawResource(R.raw.musiclist));
            for (int j = 0; j < musicList.size(); j++) {

                // Each array element is a dictionary with file_name, music_name, locked and
                // file_type keys; playAudioFile joins file_name and file_type into an asset path.
                PListDict document = musicList.getPListDict(j);
                MusicItem mItem = new MusicItem();
                mItem.fileName = document.getString("file_name");
                mItem.musicName = document.getString("music_name");
                mItem.lockedItem = document.getBool("locked");
                mItem.fileType = document.getString("file_type");
                Global.musicItems.add(mItem);
            }

        } catch (PListException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces whatever is in the container without a back stack entry; used for the main pendulum
     * fragment.
     */
    public void loadFragment(Fragment fragment)
    {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.containerView, fragment);
        transaction.commit();
    }

    /**
     * Adds the fragment on top of the current one and records it on the back stack under tag, so
     * Back removes it and returns to the fragment beneath.
     */
    public void addFragment(Fragment fragment, String tag)
    {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(R.id.containerView, fragment, tag);
        transaction.addToBackStack(tag);
        transaction.commit();
    }

    /**
     * Entry point for the unlock purchase. The wait HUD stays up until onPurchasesUpdated or a
     * failure path in purchaseItem dismisses it.
     */
    public void unlockAllItems() {
        setWaitScreen(true);
        initPurchase(SKU_REMOVEADS);
    }

    /**
     * Shows an interstitial only when the app is locked and one is already loaded; otherwise it
     * does nothing.
     */
    public void showGoogleInterstitial() {
        if (Global.isUnlocked) {
            return;
        }
        if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
            Appodeal.show(this, Appodeal.INTERSTITIAL);
        }
    }

    /**
     * Only acts when unlocked: it hides ad type 8 and refreshes whichever of the settings and
     * music fragments have been created.
     */
    public void updateUi() {
        if (Global.isUnlocked) {
            Appodeal.hide(this, 8);
            if (settingsFragment != null)
                settingsFragment.updateUI();
            if (musicFragment != null)
                musicFragment.reloadListView();
        }
    }

    // inapp for google

    static final int RC_REQUEST = 10001; // arbitrary request code for the purchase

    /**
     * Looks up the product's details, then launches the Play purchase sheet with the first result.
     * Failures of the lookup or a thrown exception close the HUD and show the purchase-failed
     * message on the UI thread.
     */
    public void purchaseItem(String product_id) {
        try {

            List<String> skuList = new ArrayList<>();

            skuList.add(product_id);

            SkuDetailsParams.Builder skuParams = SkuDetailsParams.newBuilder();
            skuParams.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

            billingClient.querySkuDetailsAsync(skuParams.build(), new SkuDetailsResponseListener() {

                @Override
                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetails) {

                    if (billingResult != null && billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (skuDetails.size() > 0) {

                            SkuDetails sku = skuDetails.get(0);
                            Log.e("SKU",sku.getSku());

                            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(sku).build();
                            billingClient.launchBillingFlow(PendulumActivity.this, flowParams);

                        }
                    } else {

                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                setWaitScreen(false);
                                complain(getString(R.string.inapp_fail));
                            }
                        });

                    }
                }
            });
        } catch (Exception e) {

            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    setWaitScreen(false);
                    complain(getString(R.string.inapp_fail));
                }
            });
        }
    }

    /**
     * Thin wrapper that starts the purchase and logs the requested id.
     */
    private void initPurchase(String msku) {
        purchaseItem(msku);
        Log.d("INAPP", msku);
    }

}
