/*
 * Stand-in for the billing library's SkuDetailsResponseListener.
 */
package com.android.billingclient.api;

import java.util.List;

import s2.h_2;

public interface SkuDetailsResponseListener {

    void onSkuDetailsResponse(h_2 billingResult, List<SkuDetails> skuDetails);
}
