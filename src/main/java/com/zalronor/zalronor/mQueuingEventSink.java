/*
 * Declares an empty public class with no fields or methods, so it holds no state.
 */
package com.zalronor.zalronor;

public class mQueuingEventSink {
}
