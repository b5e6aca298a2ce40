package com.gallaren.java.storekit;

import com.gallaren.java.foundations.NSObject;

/**
 * A payment in an SKPaymentQueue, handed to an SKPaymentTransactionObserver. A type only (see
 * SKPaymentQueue).
 */
public class SKPaymentTransaction extends NSObject {
}
