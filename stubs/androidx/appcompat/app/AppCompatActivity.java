/*
 * Stand-in for androidx.appcompat's AppCompatActivity (served only as an AAR). The app uses only
 * the android.app.Activity members it inherits.
 */
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
