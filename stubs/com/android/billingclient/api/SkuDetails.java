/*
 * Stand-in for the billing library's SkuDetails: a product of the store catalogue (id, price in
 * micros, ISO 4217 currency, ISO 8601 subscription period such as "P30D").
 */
package com.android.billingclient.api;

public class SkuDetails {

    private final String sku;
    private final long priceAmountMicros;
    private final String priceCurrencyCode;
    private final String subscriptionPeriod;

    public SkuDetails(String sku, long priceAmountMicros, String priceCurrencyCode, String subscriptionPeriod) {
        this.sku = sku;
        this.priceAmountMicros = priceAmountMicros;
        this.priceCurrencyCode = priceCurrencyCode;
        this.subscriptionPeriod = subscriptionPeriod;
    }

    /** getSku */
    public String l() {
        return sku;
    }

    /** getPriceAmountMicros */
    public long j() {
        return priceAmountMicros;
    }

    /** getPriceCurrencyCode */
    public String k() {
        return priceCurrencyCode;
    }

    /** getSubscriptionPeriod */
    public String b() {
        return subscriptionPeriod;
    }

    @Override
    public String toString() {
        return "SkuDetails{" + sku + ", " + priceAmountMicros + " " + priceCurrencyCode + ", " + subscriptionPeriod + "}";
    }
}
