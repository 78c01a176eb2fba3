// Stand-in for the data-transport HTTP backend's fields read by BackgroundTask (not reached by the app).
package com.google.android.datatransport.cct;

import java.net.URL;

import com.google.android.datatransport.cct.internal.BatchedLogRequest;
import com.google.firebase.encoders.DataEncoder;

public class CctTransportBackend {
    public DataEncoder dataEncoder;
    public int readTimeout;

    /** The request. */
    public static class HttpRequest {
        public URL url;
        public BatchedLogRequest requestBody;
        public String apiKey;
    }

    /** The response: status, redirect, next request delay. */
    public static class HttpResponse {
        public HttpResponse(int status, URL redirect, long nextRequestMillis) {
        }
    }
}
