/*
 * Stand-in for the public meeting SDK API: the quality of a meeting video.
 */
package us.zoom.sdk;

public enum VideoQuality {
    LOW, NORMAL, HIGH
}
