// Stand-in for the Facebook SDK's LoginClient: the login request code, the request and the result codes.
package com.facebook.login;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import util.LoginUtils;

public class LoginClient {
    /** The request code of the login activity. */
    public static int getLoginRequestCode() {
        return LoginUtils.toRequestCode(1);
    }

    public static class Request implements Parcelable {
        public final int loginBehavior;
        public final Set<String> permissions;
        public final DefaultAudience defaultAudience;
        public final String authId;
        public boolean isRerequest;

        /**
         * This stub keeps neither authType nor applicationId, unlike the SDK's Request, which
         * stores both; they are also left out of the parcel and come back as null.
         */
        public Request(int loginBehavior, Set<String> permissions, DefaultAudience defaultAudience,
                String authType, String applicationId, String authId) {
            this.loginBehavior = loginBehavior;
            this.permissions = permissions;
            this.defaultAudience = defaultAudience;
            this.authId = authId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(loginBehavior);
            dest.writeStringList(new ArrayList<>(permissions));
            dest.writeString(defaultAudience.name());
            dest.writeString(authId);
            dest.writeInt(isRerequest ? 1 : 0);
        }

        public static final Parcelable.Creator<Request> CREATOR = new Parcelable.Creator<Request>() {
            @Override
            public Request createFromParcel(Parcel in) {
                int behavior = in.readInt();
                ArrayList<String> permissions = new ArrayList<>();
                in.readStringList(permissions);
                DefaultAudience audience = DefaultAudience.valueOf(in.readString());
                Request request = new Request(behavior, new HashSet<>(permissions), audience, null, null,
                        in.readString());
                request.isRerequest = in.readInt() == 1;
                return request;
            }

            @Override
            public Request[] newArray(int size) {
                return new Request[size];
            }
        };
    }

    public static class Result {
        public enum Code {
            ERROR
        }
    }
}
