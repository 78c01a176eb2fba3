// Stand-in for the async HTTP client's entry point (with(context)): hands out a new form request.
package http;

import android.content.Context;

public class HttpClientFactory {
    public static HttpRequest create(Context context) {
        return new HttpRequest();
    }
}
