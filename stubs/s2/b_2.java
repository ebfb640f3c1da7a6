/*
 * Stand-in for the billing library's AcknowledgePurchaseParams: the token of the purchase to
 * acknowledge, made with a builder (b() = newBuilder).
 */
package s2;

public class b_2 {

    private final String purchaseToken;

    private b_2(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static a_2 b() {
        return new a_2();
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public static class a_2 {
        private String purchaseToken;

        /** setPurchaseToken */
        public a_2 b(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        /** build */
        public b_2 a() {
            return new b_2(purchaseToken);
        }
    }
}
