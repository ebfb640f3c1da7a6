/*
 * Stand-in for the public meeting SDK API: why a free meeting needs an upgrade.
 */
package us.zoom.sdk;

public enum FreeMeetingNeedUpgradeType {
    BY_ADMIN, BY_GIFT_URL
}
