/*
 * Wraps a BillingClientWrapper to load subscription details, check for existing purchases and
 * launch purchase or upgrade flows for subscriptions. Every query goes through
 * executeServiceRequest, which runs the work at once when the connected flag is set and otherwise
 * starts a connection and runs it only after setup reports code 0. Results arrive in asynchronous
 * callbacks that report to a BillingListener; getSubscriptionDetails, subscribe2 and upgrade2
 * store theirs in the listener field, which onPurchasesUpdated and a failed setup also use. A
 * purchase whose f() is 1 is recorded in preferences, BillingUtils and PTApp when a listener is
 * set, then acknowledged. The context field must be an Activity before any flow is launched.
 */
package com.belrozo.videobox.billing.google;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.belrozo.videobox.billing.BillingUtils;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import s2.b_2;
import s2.c_2;
import s2.g_2;
import s2.h_2;
import s2.p_2;
import s2.q_2;
import s2.u_2;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.proguard.BillingClientWrapper;
import us.zoom.proguard.BillingListener;

/**
 * Manages all the interactions with Google Play Store (via Billing library) and maintains the connection to
 * it through the billing client.
 */
public class GoogleBillingManagerIMPL implements q_2, c_2 {

    private static final String TAG = "GoogleBillingManagerController";

    @NonNull
    private final BillingClientWrapper billingClient;

    /**
     * Receives purchase results and setup failures; getSubscriptionDetails, subscribe2 and
     * upgrade2 replace it, destroy clears it, and every use is null-checked, so work started with
     * a null listener goes unreported.
     */
    @Nullable
    private BillingListener listener;

    /**
     * Replaced by getSubscriptionDetails and checkSubscription; launchBillingFlow and upgrade2
     * cast it to Activity, so the last context set must be an Activity when a flow starts, or the
     * cast throws ClassCastException.
     */
    @NonNull
    private Context context;

    /**
     * Set true only when setup finishes with code 0 and false on disconnect; it starts false, so
     * the first request always opens a connection.
     */
    private boolean connected;

    /**
     * Builds its own wrapper; the second constructor lets a caller supply one instead.
     */
    public GoogleBillingManagerIMPL(Context context) {
        this(new BillingClientWrapper(), context);
    }

    public GoogleBillingManagerIMPL(BillingClientWrapper billingClient, Context context) {
        this.billingClient = billingClient;
        this.context = context;
        // The wrapper is given the context and this manager here, before executeServiceRequest can
        // first call startConnection on it.
        this.billingClient.init(this.context, this);
    }

    /**
     * Ends the connection only when the wrapper reports ready, and drops the listener so later
     * callbacks reach nobody.
     */
    public void destroy() {
        ZMLog.i(TAG, "Destroying the manager.");

        if (billingClient.isReady()) {
            billingClient.endConnection();
        }

        listener = null;
    }

    /**
     * 获取订阅列表
     * @param context 上下文
     */
    public void getSubscriptionDetails(Context context, List<String> skuList, @Nullable BillingListener listener) {
        ZMLog.i(TAG, "getSubscriptionDetails sku ");
        this.context = context;
        // Storing the listener makes it the target of a failed connection setup as well as the one
        // passed on to querySubscriptions.
        this.listener = listener;
            querySubscriptions(skuList, listener);
    }

    /**
     * 检查是否有订阅
     * @param context 上下文
     */
    public void checkSubscription(Context context, @Nullable BillingListener listener) {
        ZMLog.i(TAG, "checkSubscription sku ");
        this.context = context;
        // The listener goes only to queryPurchases and is not stored, so a failed setup during
        // this check reports to whatever listener an earlier call left in the field.
        queryPurchases(listener);
    }

    /**
     * 在显示的活动上启动购买流, 触发google play 购买对话信息
     */
    public void launchBillingFlow(SkuDetails skuDetails, String playStoreOfferingId) {
        ZMLog.i(TAG, "launchBillingFlow sku: " + skuDetails.l());
        // A null offering id is sent as an empty string; the params carry that id and the chosen
        // details.
        g_2 billingFlowParams = g_2.a().b(playStoreOfferingId != null ? playStoreOfferingId : "").d(skuDetails).a();

        // The cast requires the stored context to be an Activity.
        h_2 responseCode = billingClient.launchBillingFlow((Activity) context, billingFlowParams);

        if (responseCode != null) {
            ZMLog.i(TAG, "launchBillingFlow billingResult: " + responseCode.b());
        }
    }

    /**
     * 订阅选中的sku
     *
     * @param skuSelected       选中的sku
     */
    public void subscribe2(String skuSelected, String playStoreOfferingId, @Nullable BillingListener listener) {
        ZMLog.i(TAG, "subscribe skuSelected " + skuSelected);
        // Stored in the field that onPurchasesUpdated and a failed setup report to, so the outcome
        // of this purchase reaches this listener.
        this.listener = listener;

        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                final List<String> skuList = new ArrayList<>();
                skuList.add(skuSelected);

                u_2.a_2 params = u_2.c()
                        .b(skuList)
                        .c("subs");

                // Queries one sku with the "subs" type; on code 0 with a list, a flow is launched
                // for each returned detail whose l() equals skuSelected, so an empty or unmatched
                // list launches nothing and other codes are only logged.
                billingClient.querySkuDetailsAsync(params.a(), (responseCode, skuDetails) -> {
                    ZMLog.i(TAG, "subscribe() getResponseCode " + responseCode.b());
                    if (responseCode.b() == 0 && skuDetails != null) {
                        ZMLog.i(TAG, "subscribe() querySkuDetailsAsync " + skuDetails.toString());
                        for (SkuDetails skuDetail : skuDetails) {
                            if (ZmStringUtils.isSameString(skuDetail.l(), skuSelected)) {
                                launchBillingFlow(skuDetail, playStoreOfferingId);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 升级到选中的sku
     *
     * @param skuSelected       选中的sku
     */
    public void upgrade2(String skuSelected, String playStoreOfferingId, String purchaseToken, @Nullable BillingListener listener) {
        ZMLog.i(TAG, "upgrade skuSelected " + skuSelected);
        this.listener = listener;

        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                final List<String> skuList = new ArrayList<>();
                skuList.add(skuSelected);

                u_2.a_2 params = u_2.c()
                        .b(skuList)
                        .c("subs");

                billingClient.querySkuDetailsAsync(params.a(), (responseCode, skuDetails) -> {
                    ZMLog.i(TAG, "upgrade() querySkuDetailsAsync " + responseCode.b());
                    if (responseCode.b() == 0 && skuDetails != null) {
                        ZMLog.i(TAG, "upgrade() querySkuDetailsAsync " + skuDetails.toString());
                        for (SkuDetails skuDetail : skuDetails) {
                            if (ZmStringUtils.isSameString(skuDetail.l(), skuSelected)) {
                                // Same query and matching as subscribe2, but the params also take
                                // a nested builder holding purchaseToken and e(1), then the
                                // offering id (null becomes empty) and the matched details;
                                // getContext must return an Activity for the launch below.
                                g_2 flowParams = g_2.a()
                                        .e(g_2.c_2.a()
                                                .c(purchaseToken)
                                                .e(1)
                                                .a())
                                    .b(playStoreOfferingId != null ? playStoreOfferingId : "")
                                        .d(skuDetail)
                                        .a();
                                // Launch the billing flow
                                h_2 responseCode1 = billingClient.launchBillingFlow((Activity) getContext(), flowParams);
                                if (responseCode1 != null) {
                                    ZMLog.i(TAG, "upgrade() launchBillingFlow billingResult: " + responseCode1.b());
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 处理购买结果
     */
    private void handlePurchase(Purchase purchase) {
        // Only a purchase whose f() is 1 goes on; any other value is logged and neither reported
        // nor acknowledged.
        ZMLog.i(TAG, "Got a verified purchase: " + purchase);

        // If item is purchased
        if (purchase.f() != 1) {
            ZMLog.i(TAG, "handlePurchase() purchase not in purchased state: " + purchase.f());
            return;
        }

        // Reporting success and saving the local flags both depend on a listener being set, while
        // the acknowledgement at the end runs either way.
        if (listener != null) {
            listener.onPurchaseSuccess();
            // 订阅成功，isInAppPurchased写本地
            PreferenceUtil.saveBooleanValue("IS_IN_APP_SUBSCRIPTION_PURCHASED", true);
            BillingUtils.setFreeUser(false);
            PTApp.getInstance().getBillingDataReceiver().onSubscriptionPurchased();
        }

        acknowledgePurchase(purchase);
    }

    @Override
    public void onAcknowledgePurchaseResponse(h_2 billingResult) {

    }

    private void acknowledgePurchase(@NonNull Purchase purchase) {
        // Acknowledges only when l() is false, building the params from h() and passing this
        // manager as the callback; onAcknowledgePurchaseResponse takes no action on the result.
        if (!purchase.l()) {
            b_2 acknowledgePurchaseParams = b_2.b()
                    .b(purchase.h())
                    .a();
            //告知Google承认了购买
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, this);
        }
    }

    @Override
    public void onPurchasesUpdated(@NonNull h_2 billingResult, @Nullable List<Purchase> purchases) {
        // A null result is dropped without notifying the listener.
        if (billingResult == null) {
            return;
        }
        ZMLog.i(TAG, "onPurchasesUpdated() - getResponseCode " + billingResult.b());
        // Worked cases: code 0 with a list handles each purchase in order; code 0 with a null list
        // falls through to the failure branch; code 1 is reported as a cancellation; any other
        // code is reported as a failure.
        if (billingResult.b() == 0 && purchases != null) {
            ZMLog.i(TAG, "onPurchasesUpdated() purchases : " + purchases.toString());

            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.b() == 1) {
            if (listener != null) {
                listener.onPurchaseCancelled();
            }
            ZMLog.i(TAG, "onPurchasesUpdated() - user cancelled the purchase flow - skipping");
        } else {
            if (listener != null) {
                listener.onPurchaseFailure("onPurchasesUpdated() got unknown resultCode: " + billingResult);
            }
            ZMLog.i(TAG, "onPurchasesUpdated() failed resultCode: " + billingResult);
        }
    }

    private void queryPurchases(@Nullable BillingListener listener) {
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                ZMLog.i(TAG, "getCheckSubscriptionRunnable run");
                // Reports to the listener passed in, not the field, so each check answers its own
                // caller.
                p_2 purchasesResponseListener = new p_2() {
                    @Override
                    public void onQueryPurchasesResponse(h_2 responseCode, List<Purchase> results) {

                        // With code 0 and at least one result, the first non-null entry whose f()
                        // is 1 triggers onSubscriptionFound once and the loop stops; code 6 also
                        // reports onSubscriptionFound; in every other case, including no matching
                        // entry, the listener is not called.
                        if (responseCode.b() == 0 && results.size() > 0) {
                            for (Purchase result : results) {
                                if (result != null && result.f() == 1) {
                                    ZMLog.i(TAG, "getCheckSubscriptionRunnable run sku = " + result.k());
                                    if (listener != null) {
                                        listener.onSubscriptionFound();
                                    }
                                    break;
                                }
                            }
                        } else if (responseCode.b() == 6) {
                            if (listener != null) {
                                listener.onSubscriptionFound();
                            }
                        }
                    }


                };

                billingClient.queryPurchasesAsync(purchasesResponseListener);
            }
        });
    }

    private void querySubscriptions(List<String> skuList, @Nullable BillingListener listener) {
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                // Asks for details of every sku in skuList with the "subs" type and routes the
                // reply, with the captured listener, through onSkuDetailsResult.
                u_2.a_2 params = u_2.c()
                        .b(skuList).c("subs");

                billingClient.querySkuDetailsAsync(params.a(), (responseCode, skuDetailsList) -> onSkuDetailsResult(listener, responseCode, skuDetailsList));
            }
        });
    }

    /**
     * Only reorders the arguments for notifySkuDetails.
     */
    private void onSkuDetailsResult(@Nullable BillingListener listener, h_2 responseCode, List<SkuDetails> iapSkuDetails) {
        notifySkuDetails(responseCode, iapSkuDetails, listener);
    }

    /**
     * Logs the code first, then stops if there is no listener; code 0 calls onSkuDetailsLoaded
     * even with a null list, and any other code calls onSkuDetailsLoadFailure with the result in
     * the message.
     */
    private void notifySkuDetails(h_2 responseCode, List<SkuDetails> iapSkuDetails, @Nullable BillingListener listener) {
        ZMLog.i(TAG, "Query inventory finished. Response code: " + responseCode.b());
        if (listener == null) {
            return;
        }
        if (responseCode.b() == 0) {
            if (iapSkuDetails != null) {
                ZMLog.i(TAG, "Query inventory: onSkuDetailsLoaded subscription count# " + iapSkuDetails.size() + ",  " + iapSkuDetails.toString());
            }
            listener.onSkuDetailsLoaded(iapSkuDetails);
        } else {
            listener.onSkuDetailsLoadFailure("onQueryInventoryFinished() failed resultCode: " + responseCode);
            ZMLog.i(TAG, "Query inventory: onSkuDetailsLoadFailure");
        }
    }

    /**
     * Runs the request at once when connected; otherwise each call starts its own connection
     * attempt and the request runs only if that setup succeeds, so a request waiting on a failed
     * setup is dropped.
     */
    private void executeServiceRequest(Runnable runnable) {
        ZMLog.i(TAG, "executeServiceRequest connected: " + connected);

        if (connected) {
            runnable.run();
        } else {
            startServiceConnection2(runnable);
        }
    }

    private void startServiceConnection2(final Runnable executeOnSuccess) {
        billingClient.startConnection(new s2.f_2() {
            @Override
            public void onBillingSetupFinished(@NonNull h_2 billingResult) {
                ZMLog.i(TAG, "Setup finished. Response code: " + billingResult.b());

                if (billingResult.b() == 0) {
                    connected = true;
                    ZMLog.i(TAG, "Service Connected");
                    // A null runnable is allowed and only marks the manager connected.
                    if (executeOnSuccess != null) {
                        executeOnSuccess.run();
                    }
                } else {
                    // On a non-zero code the waiting request is discarded and the failure goes to
                    // the listener field as onSkuDetailsLoadFailure whatever kind of request was
                    // waiting; with no listener it is not even logged.
                    if (listener != null) {
                        listener.onSkuDetailsLoadFailure("startServiceConnection() failed resultCode: " + billingResult);
                        ZMLog.i(TAG, "startServiceConnection() failed resultCode: " + billingResult);
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Clearing the flag makes the next executeServiceRequest open a new connection.
                connected = false;
                ZMLog.i(TAG, "Service Disconnected");
            }
        });
    }

    //获取货币符号
    public String getCurrencySymbol(SkuDetails skuDetails) {
        // The currency code comes from k(); getSymbol returns the symbol for the default locale.
        Currency currency =  Currency.getInstance(skuDetails.k());
        if (currency == null) {
            return "";
        }
        return currency.getSymbol();
    }

    public float getPriceAmount(SkuDetails skuDetails) {
        // Divides j() by one million, so 9990000 gives 9.99; float precision may show small
        // rounding.
        return skuDetails.j() / (float) (1000 * 1000);
    }

    /**
     * 返回SKU订阅周期的天数，如 P30D
     */
    public int getSubscriptionPeriodDays(SkuDetails skuDetails) {
        // Strips the first P, then adds seven days per count before W and the count before D: P30D
        // gives 30, P1W gives 7, P2W3D gives 14 + 3 = 17; a period with only other letters, such
        // as P1M, gives 0, and a count that will not parse gives -1.
        String skuPeriod = skuDetails.b().replaceFirst("P", "");
        int totalDays = 0;
        if (skuPeriod.contains("W")) {
            try {
                totalDays = totalDays + (Integer.parseInt(skuPeriod.substring(0, skuPeriod.indexOf("W"))) * 7);
            } catch (NumberFormatException e) {
                return -1;
            }
            // Keeping the W in the remainder is what makes the D branch below read the text after
            // it.
            skuPeriod = skuPeriod.substring(skuPeriod.indexOf("W"));
        }
        if (skuPeriod.contains("D")) {
            try {
                String searchString = skuPeriod.contains("W") ? skuPeriod.substring(skuPeriod.indexOf("W") + 1, skuPeriod.indexOf("D")) : skuPeriod.substring(0, skuPeriod.indexOf("D"));
                totalDays = totalDays + Integer.parseInt(searchString);
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        return totalDays;
    }

    public Context getContext() {
        return context;
    }

}
