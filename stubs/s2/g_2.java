/*
 * Stand-in for the billing library's BillingFlowParams: the product to buy, the obfuscated
 * account/offering id and, for an upgrade, the subscription update (old purchase token and
 * proration mode); all made with builders (a() = newBuilder).
 */
package s2;

import com.android.billingclient.api.SkuDetails;

public class g_2 {

    private final SkuDetails skuDetails;
    private final String accountId;
    private final c_2 subscriptionUpdateParams;

    private g_2(a_2 builder) {
        skuDetails = builder.skuDetails;
        accountId = builder.accountId;
        subscriptionUpdateParams = builder.subscriptionUpdateParams;
    }

    public static a_2 a() {
        return new a_2();
    }

    public SkuDetails getSkuDetails() {
        return skuDetails;
    }

    public String getAccountId() {
        return accountId;
    }

    public c_2 getSubscriptionUpdateParams() {
        return subscriptionUpdateParams;
    }

    public static class a_2 {
        private SkuDetails skuDetails;
        private String accountId;
        private c_2 subscriptionUpdateParams;

        /** setObfuscatedAccountId */
        public a_2 b(String accountId) {
            this.accountId = accountId;
            return this;
        }

        /** setSkuDetails */
        public a_2 d(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        /** setSubscriptionUpdateParams */
        public a_2 e(c_2 params) {
            this.subscriptionUpdateParams = params;
            return this;
        }

        /** build */
        public g_2 a() {
            // Builds even when no SkuDetails was set, whereas the billing library's build() throws
            // IllegalArgumentException in that case.
            return new g_2(this);
        }
    }

    /** SubscriptionUpdateParams. */
    public static class c_2 {
        private final String oldSkuPurchaseToken;
        private final int prorationMode;

        private c_2(String oldSkuPurchaseToken, int prorationMode) {
            this.oldSkuPurchaseToken = oldSkuPurchaseToken;
            this.prorationMode = prorationMode;
        }

        public static a_2 a() {
            return new a_2();
        }

        public String getOldSkuPurchaseToken() {
            return oldSkuPurchaseToken;
        }

        public int getProrationMode() {
            return prorationMode;
        }

        public static class a_2 {
            private String oldSkuPurchaseToken;
            private int prorationMode;

            /** setOldSkuPurchaseToken */
            public a_2 c(String token) {
                this.oldSkuPurchaseToken = token;
                return this;
            }

            /** setReplaceSkusProrationMode (1 = immediate with time proration) */
            public a_2 e(int mode) {
                this.prorationMode = mode;
                return this;
            }

            /** build */
            public c_2 a() {
                // Builds even without an old purchase token, whereas the billing library's build()
                // throws IllegalArgumentException when no old purchase was given.
                return new c_2(oldSkuPurchaseToken, prorationMode);
            }
        }
    }
}
