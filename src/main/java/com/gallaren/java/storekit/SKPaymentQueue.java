package com.gallaren.java.storekit;

import com.gallaren.java.foundations.NSObject;

/**
 * The queue of payment transactions that an SKPaymentTransactionObserver is told about. A type
 * only: the app pays through Google Play Billing, not through this queue.
 */
public class SKPaymentQueue extends NSObject {
}
