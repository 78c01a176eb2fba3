// Stand-in for the data-transport log response reader (not reached by the app).
package com.google.android.datatransport.cct.internal;

import java.io.Reader;

public class LogResponse {
    public static LogResponse fromJson(Reader reader) {
        return null;
    }
}
