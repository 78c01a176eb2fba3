// Stand-in for Google sign-in's GoogleSignInAccount: the given name, family name and e-mail typed into the sign-in stand-in.
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

public class GoogleSignInAccount implements Parcelable {
    public final String y;
    public final String z;
    public final String r;

    /**
     * Only the given name, family name and e-mail are kept and parcelled, unlike the SDK's
     * account, which also carries an id, display name, tokens and scopes.
     */
    public GoogleSignInAccount(String givenName, String familyName, String email) {
        y = givenName;
        z = familyName;
        r = email;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(y);
        dest.writeString(z);
        dest.writeString(r);
    }

    public static final Parcelable.Creator<GoogleSignInAccount> CREATOR = new Parcelable.Creator<GoogleSignInAccount>() {
        @Override
        public GoogleSignInAccount createFromParcel(Parcel in) {
            return new GoogleSignInAccount(in.readString(), in.readString(), in.readString());
        }

        @Override
        public GoogleSignInAccount[] newArray(int size) {
            return new GoogleSignInAccount[size];
        }
    };
}
