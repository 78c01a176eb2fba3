// Stand-in for the Facebook SDK's Profile: this stand-in keeps no profile, so setting one does nothing.
package com.facebook;

public class Profile {
    public static void setCurrentProfile(Profile profile) {
    }
}
