/*
 * Checks that RequestType.fromNumber maps 0 and 1 to their constants and throws
 * NoSuchElementException for a code with no constant.
 */
package com.belrozo.videobox.model;

import static org.junit.Assert.assertEquals;

import java.util.NoSuchElementException;

import org.junit.Test;

public class RequestTypeTest {

    @Test
    public void codeGivesItsKindAndUnknownCodeThrows() {
        assertEquals(RequestType.RequestTypeDeepLink, RequestType.fromNumber(1));
        assertEquals(RequestType.RequestTypeNone, RequestType.fromNumber(0));
        // The AssertionError is not caught by the NoSuchElementException handler, so a return from
        // fromNumber fails the test.
        try {
            RequestType.fromNumber(2);
            throw new AssertionError("2 is no request type");
        } catch (NoSuchElementException expected) {
        }
    }
}
