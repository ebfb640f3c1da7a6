/*
 * GoogleBillingManagerIMPL over the unpaid billing stand-in, and over a test wrapper whose store
 * returns a paid purchase.
 */
package com.belrozo.videobox.billing.google;

import static org.junit.Assert.*;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.belrozo.videobox.billing.BillingUtils;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import s2.*;
import us.zoom.proguard.BillingClientWrapper;
import us.zoom.proguard.BillingListener;

@RunWith(RobolectricTestRunner.class)
public class GoogleBillingManagerIMPLTest {

    /**
     * The price is in micro units: priceHelpers expects getPriceAmount to give 9.99, that is
     * 9_990_000 / 1_000_000, and the period P30D to give 30 days.
     */
    private static final SkuDetails MONTHLY = new SkuDetails("monthly", 9_990_000, "USD", "P30D");

    /**
     * Each listener callback appends one word, so the tests check both which callbacks fired and
     * in what order.
     */
    private final List<String> events = new ArrayList<>();
    private final BillingListener listener = new BillingListener() {
        @Override public void onPurchaseSuccess() { events.add("success"); }
        @Override public void onPurchaseCancelled() { events.add("cancelled"); }
        @Override public void onPurchaseFailure(String msg) { events.add("failure"); }
        @Override public void onSubscriptionFound() { events.add("found"); }
        // The loaded entry embeds the list's toString, so expected strings are built the same way
        // from MONTHLY.
        @Override public void onSkuDetailsLoaded(List<SkuDetails> list) { events.add("loaded " + list); }
    };
    private Activity activity;

    /** A store that holds one purchase, in the given state, for every flow and query. */
    private static class PaidWrapper extends BillingClientWrapper {
        /**
         * Response code for the billing flow: 0 delivers the purchase list, any other value
         * delivers null.
         */
        int code = 0;
        /**
         * Purchase state for each new Purchase; the second test switches it to 2 to show that such
         * a purchase fires no callback and is not acknowledged.
         */
        int state = 1;
        /**
         * Purchase tokens passed to acknowledgePurchase, in call order; the callback given there
         * is not invoked.
         */
        final List<String> acknowledged = new ArrayList<>();

        private List<Purchase> purchases() {
            // A new list is built on every call, so a later change to state shows up in the next
            // flow or query.
            return Collections.singletonList(new Purchase(state, false, "tok", Collections.singletonList("monthly")));
        }

        @Override public h_2 launchBillingFlow(Activity a, g_2 params) {
            // The result goes through purchasesUpdatedListener before returning, so the manager
            // has handled the purchase by the time launchBillingFlow returns.
            purchasesUpdatedListener.onPurchasesUpdated(new h_2(code), code == 0 ? purchases() : null);
            return new h_2(code);
        }

        @Override public void queryPurchasesAsync(p_2 l) {
            // Every query reports code 0 with the current purchase; the second test expects
            // checkSubscription to answer this with found.
            l.onQueryPurchasesResponse(new h_2(0), purchases());
        }

        @Override public void acknowledgePurchase(b_2 params, c_2 l) {
            acknowledged.add(params.getPurchaseToken());
        }
    }

    @Before
    public void setUp() {
        // The SkuDetails catalogue is static, so it is cleared so registrations from an earlier
        // test are not seen here.
        BillingClient.clearCatalogue();
        // Every test starts as a free user, so the paid path can be seen clearing the flag.
        BillingUtils.setFreeUser(true);
        activity = Robolectric.buildActivity(Activity.class).get();
    }

    @Test
    public void standInStaysUnpaid() {
        // With the single-argument constructor no purchase is delivered: checkSubscription fires
        // nothing, and an empty catalogue loads as an empty list.
        GoogleBillingManagerIMPL manager = new GoogleBillingManagerIMPL(activity);
        manager.checkSubscription(activity, listener);
        manager.getSubscriptionDetails(activity, Arrays.asList("monthly"), listener);
        assertEquals(Arrays.asList("loaded []"), events);

        BillingClient.registerSkuDetails(MONTHLY, new SkuDetails("weekly", 1, "USD", "P1W"));
        events.clear();
        // Only registered SKUs come back: yearly is unknown and weekly was not requested, so the
        // list holds just MONTHLY.
        manager.getSubscriptionDetails(activity, Arrays.asList("monthly", "yearly"), listener);
        // subscribe2 for an unregistered SKU fires no callback at all.
        manager.subscribe2("yearly", null, listener);
        assertEquals(Arrays.asList("loaded [" + MONTHLY + "]"), events);
        // A registered SKU reaches the flow but fails, giving one failure for subscribe2 and one
        // for upgrade2.
        manager.subscribe2("monthly", "offer", listener);
        manager.upgrade2("monthly", null, "old", listener);
        assertEquals(Arrays.asList("loaded [" + MONTHLY + "]", "failure", "failure"), events);
        // Failures leave the user free and the purchased preference unset.
        assertTrue(BillingUtils.isFreeUser());
        assertFalse(PreferenceUtil.readBooleanValue("IS_IN_APP_SUBSCRIPTION_PURCHASED", false));
        manager.destroy();
    }

    @Test
    public void paidPurchaseFromTestStoreIsHandled() {
        BillingClient.registerSkuDetails(MONTHLY);
        PaidWrapper store = new PaidWrapper();
        GoogleBillingManagerIMPL manager = new GoogleBillingManagerIMPL(store, activity);
        manager.checkSubscription(activity, listener);
        // Read after checkSubscription, so the rise of exactly one is due to the subscribe2
        // purchase alone.
        int before = PTApp.getInstance().getBillingDataReceiver().getPurchaseCount();
        manager.subscribe2("monthly", null, listener);
        // found comes from checkSubscription's query, success from the purchase the flow delivers.
        assertEquals(Arrays.asList("found", "success"), events);
        assertTrue(PreferenceUtil.readBooleanValue("IS_IN_APP_SUBSCRIPTION_PURCHASED", false));
        assertFalse(BillingUtils.isFreeUser());
        assertEquals(before + 1, PTApp.getInstance().getBillingDataReceiver().getPurchaseCount());
        // The paid purchase's token is acknowledged once.
        assertEquals(Arrays.asList("tok"), store.acknowledged);

        events.clear();
        // With state 2 and code 0, the purchase reaches the manager yet adds no event and no
        // acknowledgement, as the asserts below show.
        store.state = 2;
        manager.upgrade2("monthly", null, "tok", listener);
        // A non-zero code with a null purchase list is reported as cancelled.
        store.code = 1;
        manager.upgrade2("monthly", null, "tok", listener);
        assertEquals(Arrays.asList("cancelled"), events);
        assertEquals(1, store.acknowledged.size());
    }

    @Test
    public void priceHelpers() {
        GoogleBillingManagerIMPL manager = new GoogleBillingManagerIMPL(activity);
        // The default locale is pinned to US for the symbol check and restored in finally so later
        // tests keep their own default.
        Locale saved = Locale.getDefault();
        Locale.setDefault(Locale.US);
        try {
            assertEquals("$", manager.getCurrencySymbol(MONTHLY));
        } finally {
            Locale.setDefault(saved);
        }
        // 9_990_000 micros become 9.99, compared with a tolerance because the result is a float.
        assertEquals(9.99f, manager.getPriceAmount(MONTHLY), 0.0001f);
        // D counts days and W counts 7 days, so P1W3D gives 7 + 3 = 10; a month period gives 0 and
        // a non-numeric count gives -1.
        String[] periods = {"P30D", "P1W", "P1W3D", "P1M", "PxD", "PxW"};
        int[] days = {30, 7, 10, 0, -1, -1};
        for (int i = 0; i < periods.length; i++) {
            assertEquals(periods[i], days[i],
                    manager.getSubscriptionPeriodDays(new SkuDetails("s", 0, "USD", periods[i])));
        }
    }
}
