/*
 * Marker of the listeners kept in a ListenerList.
 */
package us.zoom.androidlib.util;

public interface IListener {
}
