/*
 * Stand-in for the native meeting engine's PT app: it holds the billing data receiver it hands out.
 */
package com.belrozo.videobox.ptapp;

public class PTApp {

    private static final PTApp instance = new PTApp();

    private final BillingDataReceiver billingDataReceiver = new BillingDataReceiver();

    public static PTApp getInstance() {
        return instance;
    }

    public BillingDataReceiver getBillingDataReceiver() {
        return billingDataReceiver;
    }
}
