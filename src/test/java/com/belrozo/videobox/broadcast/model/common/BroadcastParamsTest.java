/*
 * Checks that each broadcast parameter Parcelable writes itself to a Parcel and that its CREATOR
 * reads the same values back, including a long beyond int range, a byte array and the multi-field
 * meeting-start and event-result params.
 */
package com.belrozo.videobox.broadcast.model.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BroadcastParamsTest {

    /**
     * Writes, rewinds to position 0 so the creator reads from the start, and recycles the parcel
     * in finally even when reading throws.
     */
    private static <T extends Parcelable> T roundTrip(T param, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            param.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void eachParamReadsBackWhatItWrote() {
        assertEquals(true, roundTrip(new BooleanParam(true), BooleanParam.CREATOR).getValue());
        assertEquals(-7, roundTrip(new IntParam(-7), IntParam.CREATOR).getValue());
        // 1L << 40 does not fit in an int, so a value cut to 32 bits on write or read would not
        // match.
        assertEquals(1L << 40, roundTrip(new LongParam(1L << 40), LongParam.CREATOR).getValue());
        assertEquals("abc", roundTrip(new StringParam("abc"), StringParam.CREATOR).getValue());
        assertArrayEquals(new byte[] {1, 2, 3},
                roundTrip(new ByteArrayParam(new byte[] {1, 2, 3}), ByteArrayParam.CREATOR).getData());

        // All three fields must come back through their own getters, so write and read must use
        // the same field order.
        MeetingStartParam start = roundTrip(new MeetingStartParam(true, 123456789L, "pw"),
                MeetingStartParam.CREATOR);
        assertEquals(true, start.getStart());
        assertEquals(123456789L, start.getMeetingNumber());
        assertEquals("pw", start.getPsw());

        PtEventResultParam event = roundTrip(new PtEventResultParam(4, 99L), PtEventResultParam.CREATOR);
        assertEquals(4, event.getPtEvent());
        assertEquals(99L, event.getResult());
    }
}
