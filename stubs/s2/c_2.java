/*
 * Stand-in for the billing library's AcknowledgePurchaseResponseListener.
 */
package s2;

public interface c_2 {

    void onAcknowledgePurchaseResponse(h_2 billingResult);
}
