/*
 * Carries one int across a Parcel: writeToParcel writes it with writeInt, and the Parcel
 * constructor, called by CREATOR, reads it back with readInt, so the two must stay symmetrical.
 */
package com.belrozo.videobox.broadcast.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class IntParam implements Parcelable {

    @NonNull
    public static final Creator<IntParam> CREATOR = new Creator<IntParam>() {
        @Override
        public IntParam createFromParcel(Parcel in) {
            return new IntParam(in);
        }

        @Override
        public IntParam[] newArray(int size) {
            return new IntParam[size];
        }
    };
    private int value;

    public IntParam(int value) {
        this.value = value;
    }
    public IntParam(Parcel in) {
        value = in.readInt();
    }

    public int getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(value);
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmIntParam{" +
                "data=" + value +
                '}';
    }
}
