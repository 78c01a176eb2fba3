// Stand-in for the data-transport log response: the next request delay.
package com.google.android.datatransport.cct.internal;

import com.google.android.datatransport.cct.internal.LogResponse;

public class AutoValue_LogResponse extends LogResponse {
    public long nextRequestWaitMillis;
}
