package com.google.android.gms.common.api;

/**
 * Stands in for Play Games services' Status, under the ProGuarded name the code calls: f() is
 * getStatusCode (0 is success; the games codes used are 3002, achievement not incremental, and
 * 3003, achievement unlocked).
 */
public final class Status {

    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int f() {
        return statusCode;
    }
}
