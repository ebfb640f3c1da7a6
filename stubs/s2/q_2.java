/*
 * Stand-in for the billing library's PurchasesUpdatedListener.
 */
package s2;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface q_2 {

    void onPurchasesUpdated(h_2 billingResult, List<Purchase> purchases);
}
