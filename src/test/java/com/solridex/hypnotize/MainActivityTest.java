package com.solridex.hypnotize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void touchOnLaunchScreenOpensThePendulum() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        long now = SystemClock.uptimeMillis();
        main.findViewById(R.id.mainView).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PendulumActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        PendulumActivity pendulum = Robolectric.buildActivity(PendulumActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pendulum.getFragmentManager().findFragmentById(R.id.containerView) instanceof PenulumFragment);
    }
}
