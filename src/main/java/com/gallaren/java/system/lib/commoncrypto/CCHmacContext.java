package com.gallaren.java.system.lib.commoncrypto;

import javax.crypto.Mac;

/**
 * The state of an HMAC computation between CCHmacInit, CCHmacUpdate and CCHmacFinal: the Mac
 * that CCHmacInit sets up.
 */
public class CCHmacContext {
    private Mac wrappedMac;

    public Mac getWrappedMac() {
        return wrappedMac;
    }

    public void setWrappedMac(Mac wrappedMac) {
        this.wrappedMac = wrappedMac;
    }
}
