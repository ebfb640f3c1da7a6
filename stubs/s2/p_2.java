/*
 * Stand-in for the billing library's PurchasesResponseListener (the list is never null).
 */
package s2;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface p_2 {

    void onQueryPurchasesResponse(h_2 billingResult, List<Purchase> purchases);
}
