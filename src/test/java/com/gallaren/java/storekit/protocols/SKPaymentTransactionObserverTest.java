/*
 * Checks that SKPaymentTransactionObserver can be implemented by an NSObject subclass. The test
 * calls the four callbacks directly, with no queue driving them, and the observer records one
 * argument per call. Comparing that record with the expected list shows both that each callback
 * received its argument and the order of the calls. It also checks that conformsToProtocol reports
 * the interface the observer implements.
 */
package com.gallaren.java.storekit.protocols;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSError;
import com.gallaren.java.foundations.NSObject;
import com.gallaren.java.storekit.SKDownload;
import com.gallaren.java.storekit.SKPaymentQueue;
import com.gallaren.java.storekit.SKPaymentTransaction;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An observer written against the payment-queue contract takes each of its four callbacks.
 */
public class SKPaymentTransactionObserverTest {

    static class Observer extends NSObject implements SKPaymentTransactionObserver {
        /**
         * seen keeps one item per callback, in call order: the first element of an array argument,
         * otherwise the queue or the error.
         */
        final List<Object> seen = new ArrayList<Object>();

        @Override
        public void paymentQueueupdatedTransactions(SKPaymentQueue queue, NSArray<SKPaymentTransaction> transactions) {
            seen.add(transactions.objectAtIndex(0));
        }

        @Override
        public void paymentQueueRestoreCompletedTransactionsFinished(SKPaymentQueue queue) {
            seen.add(queue);
        }

        @Override
        public void paymentQueuerestoreCompletedTransactionsFailedWithError(SKPaymentQueue queue, NSError error) {
            seen.add(error);
        }

        @Override
        public void paymentQueueupdatedDownloads(SKPaymentQueue queue, NSArray<SKDownload> downloads) {
            seen.add(downloads.objectAtIndex(0));
        }
    }

    @Test
    public void anObserverTakesEachCallback() {
        Observer observer = new Observer();
        SKPaymentQueue queue = new SKPaymentQueue();
        SKPaymentTransaction transaction = new SKPaymentTransaction();
        SKDownload download = new SKDownload();
        NSError error = new NSError();
        // Single-element arrays let the observer take index 0.
        observer.paymentQueueupdatedTransactions(queue, NSArray.arrayWithObject(transaction));
        observer.paymentQueueRestoreCompletedTransactionsFinished(queue);
        observer.paymentQueuerestoreCompletedTransactionsFailedWithError(queue, error);
        observer.paymentQueueupdatedDownloads(queue, NSArray.arrayWithObject(download));
        assertEquals(Arrays.asList(transaction, queue, error, download), observer.seen);
        // conformsToProtocol must accept the implemented Java interface as the protocol.
        assertTrue(observer.conformsToProtocol(SKPaymentTransactionObserver.class));
    }
}
