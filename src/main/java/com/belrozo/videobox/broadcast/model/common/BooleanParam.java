/*
 * Carries one boolean across a Parcel as a single byte: writeToParcel writes 1 for true and 0 for
 * false, and the Parcel constructor, which CREATOR calls, reads any non-zero byte as true. Writing
 * and reading must stay in step, since the Parcel holds no field names.
 */
package com.belrozo.videobox.broadcast.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class BooleanParam implements Parcelable {

    @NonNull
    public static final Creator<BooleanParam> CREATOR = new Creator<BooleanParam>() {
        @Override
        public BooleanParam createFromParcel(Parcel in) {
            return new BooleanParam(in);
        }

        @Override
        public BooleanParam[] newArray(int size) {
            return new BooleanParam[size];
        }
    };

    private boolean value;

    public BooleanParam(boolean value) {
        this.value = value;
    }

    public BooleanParam(Parcel in) {
        value = in.readByte() != 0;
    }

    public boolean getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (value ? 1 : 0));
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmBoolParam{" +
                "data=" + value +
                '}';
    }
}
