/*
 * Stands in for the vendor push transport's message: it carries the content string (the JSON push
 * payload) that the transport received. The real message is built by the transport; the
 * constructor lets a test or the example make one.
 */
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
    private final String content;

    public MiPushMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "MiPushMessage{content=" + content + "}";
    }
}
