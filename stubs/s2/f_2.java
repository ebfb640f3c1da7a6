/*
 * Stand-in for the billing library's BillingClientStateListener.
 */
package s2;

public interface f_2 {

    void onBillingSetupFinished(h_2 billingResult);

    void onBillingServiceDisconnected();
}
