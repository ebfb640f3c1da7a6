/*
 * Carries one long across a Parcel: writeToParcel writes it with writeLong, and the Parcel
 * constructor, called by CREATOR, reads it back with readLong, so the two must stay symmetrical.
 */
package com.belrozo.videobox.broadcast.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class LongParam implements Parcelable {

    @NonNull
    public static final Creator<LongParam> CREATOR = new Creator<LongParam>() {
        @Override
        public LongParam createFromParcel(Parcel in) {
            return new LongParam(in);
        }

        @Override
        public LongParam[] newArray(int size) {
            return new LongParam[size];
        }
    };
    private long value;

    public LongParam(long value) {
        this.value = value;
    }

    public LongParam(Parcel in) {
        value = in.readLong();
    }

    public long getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(value);
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmLongParam{" +
                "data=" + value +
                '}';
    }
}
