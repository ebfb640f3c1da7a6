/*
 * Stand-in for the billing library's Purchase: state (1 purchased, 2 pending, 0 unspecified),
 * acknowledgement, token and product ids. The billing stand-in never makes one; only test code
 * constructs a purchase.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class Purchase {

    private final int purchaseState;
    private final boolean acknowledged;
    private final String purchaseToken;
    private final ArrayList<String> skus;

    public Purchase(int purchaseState, boolean acknowledged, String purchaseToken, List<String> skus) {
        this.purchaseState = purchaseState;
        this.acknowledged = acknowledged;
        this.purchaseToken = purchaseToken;
        this.skus = new ArrayList<>(skus);
    }

    /** getPurchaseState */
    public int f() {
        return purchaseState;
    }

    /** isAcknowledged */
    public boolean l() {
        return acknowledged;
    }

    /** getPurchaseToken */
    public String h() {
        return purchaseToken;
    }

    /** getSkus */
    public ArrayList<String> k() {
        return new ArrayList<>(skus);
    }

    @Override
    public String toString() {
        return "Purchase{state=" + purchaseState + ", acknowledged=" + acknowledged + ", skus=" + skus + "}";
    }
}
