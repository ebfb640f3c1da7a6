/*
 * Results of the billing manager's requests: purchase success, cancel or failure, an existing
 * subscription found, and the product list loaded or not. Every method does nothing by default.
 */
package us.zoom.proguard;

import androidx.annotation.Nullable;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface BillingListener {

    default void onPurchaseSuccess() {
    }

    default void onPurchaseCancelled() {
    }

    default void onPurchaseFailure(String msg) {
    }

    default void onSubscriptionFound() {
    }

    default void onSkuDetailsLoaded(@Nullable List<SkuDetails> skuDetails) {
    }

    default void onSkuDetailsLoadFailure(String msg) {
    }
}
