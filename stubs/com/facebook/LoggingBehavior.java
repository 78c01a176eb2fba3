// Stand-in for the Facebook SDK's LoggingBehavior; none are switched on.
package com.facebook;

public enum LoggingBehavior {
}
