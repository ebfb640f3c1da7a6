/*
 * Whether the user is on the free plan; a user is free until a subscription purchase says
 * otherwise.
 */
package com.belrozo.videobox.billing;

public final class BillingUtils {

    private static volatile boolean freeUser = true;

    private BillingUtils() {
    }

    public static void setFreeUser(boolean free) {
        freeUser = free;
    }

    public static boolean isFreeUser() {
        return freeUser;
    }
}
