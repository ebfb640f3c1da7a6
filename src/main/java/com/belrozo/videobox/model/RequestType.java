/*
 * Request kinds, each tied to a fixed long code; fromNumber and Companion.findByValue turn a code
 * back into its constant.
 */
package com.belrozo.videobox.model;

import org.jetbrains.annotations.NotNull;

import java.util.NoSuchElementException;

public enum RequestType {
    RequestTypeNone(0L),
    RequestTypeDeepLink(1L);

    private final long value;

    public static final Companion Companion = new Companion();

    RequestType(long value) {
        this.value = value;
    }

    public final long getValue() {
        return value;
    }

    @NotNull public static final RequestType fromNumber(long num) {
        return Companion.findByValue(num);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Scans values() in declaration order and throws NoSuchElementException for an unknown
         * code, e.g. 1 gives RequestTypeDeepLink while 2 throws.
         */
        @NotNull public final RequestType findByValue(long num) {
            for (RequestType value : values()) {
                if (value.getValue() == num) {
                    return value;
                }
            }
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
    }
}
