/*
 * Declares the callbacks an NSObject-based observer implements to hear from an SKPaymentQueue:
 * updated transactions, updated downloads, and the end of a restore of completed transactions,
 * reported either as finished or as failed with an NSError.
 */
package com.gallaren.java.storekit.protocols;

import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSError;
import com.gallaren.java.foundations.protocols.NSObject;
import com.gallaren.java.storekit.SKDownload;
import com.gallaren.java.storekit.SKPaymentQueue;
import com.gallaren.java.storekit.SKPaymentTransaction;

public interface SKPaymentTransactionObserver extends NSObject {

    public void paymentQueueupdatedTransactions(SKPaymentQueue queue, NSArray<SKPaymentTransaction> transactions);

    public void paymentQueueRestoreCompletedTransactionsFinished(SKPaymentQueue queue);

    public void paymentQueuerestoreCompletedTransactionsFailedWithError(SKPaymentQueue queue, NSError error);

    public void paymentQueueupdatedDownloads(SKPaymentQueue queue, NSArray<SKDownload> downloads);

}
