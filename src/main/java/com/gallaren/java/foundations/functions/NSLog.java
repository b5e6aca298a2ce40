package com.gallaren.java.foundations.functions;

import android.util.Log;

/**
 * Logging of the Foundation runtime, written to Android's log under the tag "NSLog".
 */
public final class NSLog {

    public static final String TAG = "NSLog";

    private NSLog() {
    }

    /**
     * Records an exception that the runtime caught and handled itself (a failed lookup that the
     * caller answers with null, say): it goes to the debug level with its stack trace, so it is
     * seen while debugging and filtered out otherwise.
     */
    public static void _conditionallyLogPrivateException(Throwable throwable) {
        Log.d(TAG, "Handled exception: " + throwable, throwable);
    }
}
