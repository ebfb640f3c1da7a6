/*
 * Stand-in for the public meeting SDK API: how a chat message was deleted.
 */
package us.zoom.sdk;

public enum ChatMessageDeleteType {
    BY_SELF, BY_HOST
}
