package com.gallaren.java.storekit;

import com.gallaren.java.foundations.NSObject;

/**
 * Content downloaded for a purchase, handed to an SKPaymentTransactionObserver. A type only (see
 * SKPaymentQueue).
 */
public class SKDownload extends NSObject {
}
