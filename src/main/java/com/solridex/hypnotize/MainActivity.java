/*
 * Full-screen start screen where a touch leads to PendulumActivity, either at once or after an
 * interstitial ad closes. onCreate starts the ad library, reads the stored deluxe flag and then
 * installs the touch handler. startGame picks the path from that flag, whether an ad is loaded,
 * and the startup flag in AppUtils.
 */
package com.solridex.hypnotize;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.initializing.ApdInitializationCallback;
import com.appodeal.ads.initializing.ApdInitializationError;

import java.util.List;

public class MainActivity extends AppCompatActivity{

    /**
     * Set from stored preferences in loadData; it is false when the key was never saved.
     */
    Boolean godeluxe = false;

    private Runnable runnable;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so these two calls come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        initAdLib();

        loadData();


     // Only the touch's first event moves on; returning true consumes them all.
     findViewById(R.id.mainView).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN)
            startGame();
            return true;
            }
        });

        if (godeluxe) {

        }
        else {

        }

    }


    private void initAdLib() {

        // Combined Appodeal ad type mask
        int appdAdType = 135;
        Appodeal.initialize(
                this,
                getResources().getString(R.string.appodeal_app_id),
                appdAdType,
                new ApdInitializationCallback() {
                    @Override
                    public void onInitializationFinished(@Nullable List<ApdInitializationError> errors) {

                    }
                }
        );
    }


    protected void onResume()
    {
        super.onResume();
    }


    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void startGame() {

        if (godeluxe) {
            redirectpendulumScreen();
        }
        else {

            // The AppUtils flag starts true and is cleared on the first redirect, so the first
            // pass through here in a process never shows an ad.
            if (Appodeal.isLoaded(Appodeal.INTERSTITIAL) && AppUtils.getInstance().isStartup == false){


                // The listener is registered before showAd, so it is in place when the ad closes;
                // closing the ad then runs the redirect.
                AdUtilities.getInstance().setCallback(new AdUtilities.AdLisetenrs() {
                    @Override
                    public void interAdClosed() {
                        redirectpendulumScreen();
                    }
                });

                AdUtilities.getInstance().showAd(this);

            } else {
                redirectpendulumScreen();
            }
        }
    }

    private void redirectpendulumScreen() {
        // Clears the startup flag before leaving. finish drops this screen from the back stack,
        // and the zero resource ids turn off the transition animation.
        AppUtils.getInstance().setStartup(false);
        Intent intent = new Intent(MainActivity.this, PendulumActivity.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }


    /**
     * Because super is not called, the Back key has no effect on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    void loadData()
    {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this) ;
        godeluxe = sharedPrefs.getBoolean("godeluxe",false);
    }

}
