// Stand-in for the data-transport HTTP backend's fields read by BackgroundTask (not reached by the app).
package g3;

import java.net.URL;

import h3.o_2;

public class b_2 {
    public d7.a_2 a;
    public int g;

    /** request: url, body, api key */
    public static class a_2 {
        public URL a;
        public o_2 b;
        public String c;
    }

    /** response: status, redirect, next request delay */
    public static class b_3 {
        public b_3(int status, URL redirect, long nextRequestMillis) {
        }
    }
}
