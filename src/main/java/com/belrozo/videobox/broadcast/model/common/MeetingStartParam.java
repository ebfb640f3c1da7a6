/*
 * Carries a start flag, a meeting number and psw across a Parcel; all three fields are final and
 * set once by either constructor. writeToParcel writes them as a byte (1 or 0), a long and a
 * string, and the Parcel constructor reads them back in that order, which must not change because
 * the Parcel stores no field names.
 */
package com.belrozo.videobox.broadcast.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class MeetingStartParam implements Parcelable {

    @NonNull
    public static final Creator<MeetingStartParam> CREATOR = new Creator<MeetingStartParam>() {
        @Override
        public MeetingStartParam createFromParcel(Parcel in) {
            return new MeetingStartParam(in);
        }

        @Override
        public MeetingStartParam[] newArray(int size) {
            return new MeetingStartParam[size];
        }
    };
    private final boolean start;
    private final long meetingNumber;
    private final String psw;

    public MeetingStartParam(boolean start, long meetingNumber, String psw) {
        this.start = start;
        this.meetingNumber = meetingNumber;
        this.psw = psw;
    }

    /**
     * Reads in write order; any non-zero byte counts as start, and a null psw written by
     * writeString reads back as null.
     */
    public MeetingStartParam(Parcel in) {
        start = in.readByte() != 0;
        meetingNumber = in.readLong();
        psw = in.readString();
    }

    public long getMeetingNumber() {
        return meetingNumber;
    }

    public String getPsw() {
        return psw;
    }

    public boolean getStart() {
        return start;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (start ? 1 : 0));
        dest.writeLong(meetingNumber);
        dest.writeString(psw);
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmPTAppEventParam{" +
                "mStart=" + start +
                ", mMeetingNumber=" + meetingNumber +
                ", mPsw=" + psw+
                '}';
    }
}
