/*
 * Wraps the billing client for the billing manager: builds it with the manager's purchases
 * listener, and forwards connection, product, purchase-flow, acknowledgement and purchase queries
 * (subscriptions) to it.
 */
package us.zoom.proguard;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetailsResponseListener;

import s2.b_2;
import s2.c_2;
import s2.f_2;
import s2.g_2;
import s2.h_2;
import s2.p_2;
import s2.q_2;
import s2.u_2;

/**
 * Every forwarding method checks the client first, so calls made before init are dropped, or
 * return null or false, instead of failing.
 */
public class BillingClientWrapper {

    /**
     * Null until init; each init call replaces it without ending the earlier client's connection.
     */
    @Nullable
    private BillingClient client;
    @Nullable
    protected q_2 purchasesUpdatedListener;

    /**
     * Must run before startConnection; the same listener is kept in purchasesUpdatedListener and
     * given to the new client.
     */
    public void init(Context context, q_2 purchasesUpdated) {
        purchasesUpdatedListener = purchasesUpdated;
        client = new BillingClient(context, purchasesUpdated);
    }

    public boolean isReady() {
        return client != null && client.isReady();
    }

    public void endConnection() {
        if (client != null) {
            client.endConnection();
        }
    }

    public void startConnection(f_2 listener) {
        if (client != null) {
            client.startConnection(listener);
        }
    }

    /**
     * Null when init has not run, so a caller must treat a null result as a flow that never
     * started.
     */
    @Nullable
    public h_2 launchBillingFlow(Activity activity, g_2 params) {
        return client == null ? null : client.launchBillingFlow(activity, params);
    }

    public void querySkuDetailsAsync(u_2 params, SkuDetailsResponseListener listener) {
        if (client != null) {
            client.querySkuDetailsAsync(params, listener);
        }
    }

    public void acknowledgePurchase(b_2 params, c_2 listener) {
        if (client != null) {
            client.acknowledgePurchase(params, listener);
        }
    }

    public void queryPurchasesAsync(p_2 listener) {
        if (client != null) {
            // Only subscription purchases are queried, since the product type is fixed to "subs".
            client.queryPurchasesAsync("subs", listener);
        }
    }
}
