// Stand-in for the async HTTP client's request builder: a form POST over HttpURLConnection on a
// background thread, answered on the main thread. The system property stub.server (default
// http://127.0.0.1:8080) replaces scheme, host and port of every URL (open() is shared with the image
// loader stand-in), so nothing leaves this machine.
package http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import com.koushikdutta.async.future.SimpleFuture;
import v8.b_2;
import com.koushikdutta.ion.future.ResponseFuture;

public class HttpRequest implements b_2 {
    public String url;
    public final StringBuilder form = new StringBuilder();

    public void g(String url) {
        this.url = url;
    }

    @Override
    public b_2 body() {
        return this;
    }

    @Override
    public b_2 a(String key, String value) {
        try {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(key, "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    @Override
    public ResponseFuture<String> asString() {
        final SimpleFuture<String> future = new SimpleFuture<>();
        final String link = url;
        final byte[] data = form.toString().getBytes(StandardCharsets.UTF_8);
        final Handler main = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String text = null;
                Exception error = null;
                try {
                    text = post(link, data);
                } catch (Exception e) {
                    error = e;
                }
                final String answer = text;
                final Exception failure = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        future.complete(failure, answer);
                    }
                });
            }
        });
        thread.setDaemon(true);
        thread.start();
        return future;
    }

    static String post(String link, byte[] data) throws IOException {
        HttpURLConnection connection = open(link);
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(data);
            }
            try (InputStream in = response(connection)) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, n);
                }
                return bytes.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Opens a connection to the link's path on the server that stub.server names; the image
     * loader stand-in uses it too.
     */
    public static HttpURLConnection open(String link) throws IOException {
        URL local = new URL(System.getProperty("stub.server", "http://127.0.0.1:8080") + new URL(link).getFile());
        HttpURLConnection connection = (HttpURLConnection) local.openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(30000);
        return connection;
    }

    /**
     * The answer's body; a status of 400 or more is a failure.
     */
    public static InputStream response(HttpURLConnection connection) throws IOException {
        int status = connection.getResponseCode();
        if (status >= 400) {
            throw new IOException("HTTP " + status + " from " + connection.getURL());
        }
        return connection.getInputStream();
    }
}
