// Stand-in for Play services' not-available exception.
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
}
