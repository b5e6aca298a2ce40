package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

import unnamed.L;

/**
 * Stands in for Play Games services' PendingResult: a(L) is setResultCallback, which hands the
 * result to the callback later on the main thread, as the services do.
 */
public final class PendingResult<R> {

    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void a(final L<R> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }
}
