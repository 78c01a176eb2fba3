// Stand-in for Google Play services' Status: a result code, 0 for success.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

public class Status implements Parcelable {
    /** success */
    public static final Status t = new Status(0);
    /** sign-in cancelled or failed */
    public static final Status v = new Status(16);

    public final int code;

    public Status(int code) {
        this.code = code;
    }

    /** isSuccess */
    public boolean r() {
        return code <= 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcels only the code, unlike Play services' Status, which also carries a message and
        // resolution.
        dest.writeInt(code);
    }

    public static final Parcelable.Creator<Status> CREATOR = new Parcelable.Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel in) {
            return new Status(in.readInt());
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };
}
