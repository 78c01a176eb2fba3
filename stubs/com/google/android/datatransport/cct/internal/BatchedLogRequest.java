// Stand-in for the data-transport batched log request (not reached by the app).
package com.google.android.datatransport.cct.internal;

public class BatchedLogRequest {
}
