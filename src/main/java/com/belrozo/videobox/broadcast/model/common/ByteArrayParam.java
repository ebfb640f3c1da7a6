/*
 * Carries a byte array across a Parcel with writeByteArray and createByteArray, which CREATOR
 * reaches through the Parcel constructor; a null array comes back as null. The data field is
 * public and getData returns that same array, so every holder shares and can change its contents.
 */
package com.belrozo.videobox.broadcast.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class ByteArrayParam implements Parcelable {

    @NonNull
    public static final Creator<ByteArrayParam> CREATOR = new Creator<ByteArrayParam>() {
        @Override
        public ByteArrayParam createFromParcel(Parcel in) {
            return new ByteArrayParam(in);
        }

        @Override
        public ByteArrayParam[] newArray(int size) {
            return new ByteArrayParam[size];
        }
    };
    public byte[] data;

    public ByteArrayParam(byte[] data) {
        this.data = data;
    }

    public ByteArrayParam(Parcel in) {
        data = in.createByteArray();
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(data);
    }
}
