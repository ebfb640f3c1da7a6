/*
 * Stand-in for the native meeting engine: a conference context (the meeting's settings and
 * launch facts). The default conference's context is IDefaultConfContext.
 */
package com.belrozo.videobox.conference.jni.confinst;

public interface IConfContext {
}
