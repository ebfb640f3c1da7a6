/*
 * Carries one String across a Parcel with writeString and readString; CREATOR rebuilds it through
 * the Parcel constructor, and a null value comes back as null.
 */
package com.belrozo.videobox.broadcast.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class StringParam implements Parcelable {

    @NonNull
    public static final Creator<StringParam> CREATOR = new Creator<StringParam>() {
        @Override
        public StringParam createFromParcel(Parcel in) {
            return new StringParam(in);
        }

        @Override
        public StringParam[] newArray(int size) {
            return new StringParam[size];
        }
    };
    private String value;

    public StringParam(String value) {
        this.value = value;
    }
    public StringParam(Parcel in) {
        value = in.readString();
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
    }

    @NonNull
    @Override
    public String toString() {
        // Wraps the value in single quotes, so an empty string shows as '' and a null as 'null'.
        return "ZmStringParam{" +
                "data='" + value + '\'' +
                '}';
    }
}
