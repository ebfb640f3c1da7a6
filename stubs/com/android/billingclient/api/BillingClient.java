/*
 * Stand-in for the billing library's client. It answers UNPAID: the connection succeeds, the
 * account owns no purchase, a purchase flow never ends purchased (billing unavailable is reported
 * to the purchases listener), and an acknowledgement finds no purchase to acknowledge. Product
 * details come from a catalogue that may be registered (empty by default).
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import s2.b_2;
import s2.c_2;
import s2.f_2;
import s2.g_2;
import s2.h_2;
import s2.p_2;
import s2.q_2;
import s2.u_2;

public class BillingClient {

    public static final int OK = 0;
    public static final int BILLING_UNAVAILABLE = 3;
    public static final int ITEM_NOT_OWNED = 8;

    private static final Map<String, SkuDetails> catalogue = new LinkedHashMap<>();

    private final q_2 purchasesUpdatedListener;
    private boolean ready;
    private final List<g_2> launchedFlows = new ArrayList<>();

    public BillingClient(Context context, q_2 purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /** Puts products into the store catalogue. */
    public static synchronized void registerSkuDetails(SkuDetails... details) {
        for (SkuDetails d : details) {
            catalogue.put(d.l(), d);
        }
    }

    public static synchronized void clearCatalogue() {
        catalogue.clear();
    }

    public void startConnection(f_2 listener) {
        ready = true;
        listener.onBillingSetupFinished(new h_2(OK));
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    public void querySkuDetailsAsync(u_2 params, SkuDetailsResponseListener listener) {
        List<SkuDetails> found = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (String sku : params.getSkus()) {
                SkuDetails d = catalogue.get(sku);
                if (d != null) {
                    found.add(d);
                }
            }
        }
        listener.onSkuDetailsResponse(new h_2(OK), found);
    }

    public void queryPurchasesAsync(String type, p_2 listener) {
        listener.onQueryPurchasesResponse(new h_2(OK), new ArrayList<>());
    }

    public h_2 launchBillingFlow(Activity activity, g_2 params) {
        launchedFlows.add(params);
        h_2 result = new h_2(BILLING_UNAVAILABLE, "no billing service");
        purchasesUpdatedListener.onPurchasesUpdated(result, null);
        return result;
    }

    public void acknowledgePurchase(b_2 params, c_2 listener) {
        listener.onAcknowledgePurchaseResponse(new h_2(ITEM_NOT_OWNED, "no purchase " + params.getPurchaseToken()));
    }

    public List<g_2> getLaunchedFlows() {
        return new ArrayList<>(launchedFlows);
    }
}
