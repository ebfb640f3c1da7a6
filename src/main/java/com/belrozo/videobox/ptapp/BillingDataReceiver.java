/*
 * Receives billing events for the PT app: it is told when a subscription was purchased and keeps
 * that fact until it is read and cleared.
 */
package com.belrozo.videobox.ptapp;

import us.zoom.androidlib.util.ZMLog;

public class BillingDataReceiver {

    private static final String TAG = "BillingDataReceiver";

    private int purchases;

    public synchronized void onSubscriptionPurchased() {
        purchases++;
        ZMLog.i(TAG, "onSubscriptionPurchased, count=%d", purchases);
    }

    public synchronized int getPurchaseCount() {
        return purchases;
    }

    public synchronized void clear() {
        purchases = 0;
    }
}
