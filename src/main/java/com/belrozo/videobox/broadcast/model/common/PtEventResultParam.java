/*
 * Carries an int event code and a long result across a Parcel, written and read back in that
 * order, int then long, through CREATOR and the Parcel constructor. Both fields are public and
 * mutable, so the getters return whatever was last assigned.
 */
package com.belrozo.videobox.broadcast.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class PtEventResultParam implements Parcelable {

    @NonNull
    public static final Creator<PtEventResultParam> CREATOR = new Creator<PtEventResultParam>() {
        @Override
        public PtEventResultParam createFromParcel(Parcel in) {
            return new PtEventResultParam(in);
        }

        @Override
        public PtEventResultParam[] newArray(int size) {
            return new PtEventResultParam[size];
        }
    };
    public int ptEvent;
    public long result;

    public PtEventResultParam(int ptEvent, long result) {
        this.ptEvent = ptEvent;
        this.result = result;
    }

    /**
     * Swapping these reads would misread the bytes, because the Parcel stores no field names.
     */
    public PtEventResultParam(Parcel in) {
        ptEvent = in.readInt();
        result = in.readLong();
    }

    public int getPtEvent() {
        return ptEvent;
    }

    public long getResult() {
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ptEvent);
        dest.writeLong(result);
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmPTAppEventParam{" +
                "ptEvent=" + ptEvent +
                ", result=" + result +
                '}';
    }
}
