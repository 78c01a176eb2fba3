/*
 * One adapter class serves several callback interfaces. The constructor fixes kind and target, and
 * each callback method casts target to the type its kind expects. Kind 0 shows an ActivityRandom
 * interstitial on a user action, and kind 2 forwards that action to an ImagesFragment's listener.
 * Kind 1 reacts to a MainActivity task, kind 6 hands future results to a FutureCallback, kind 3
 * posts a batched log request over HTTP for a CctTransportBackend, and kind 5 runs an SQL
 * statement against a database. Calling a method that does not match the built kind fails at its
 * cast.
 */
package actions;

import android.database.sqlite.SQLiteDatabase;

import app.ui.ImagesFragment;
import com.pelrolor.mudriemisly.ActivityRandom;
import com.google.android.datatransport.cct.CctTransportBackend;
import com.google.android.datatransport.cct.internal.AutoValue_LogResponse;
import com.google.android.datatransport.cct.internal.BatchedLogRequest;
import com.google.android.datatransport.cct.internal.LogResponse;
import com.google.android.datatransport.runtime.logging.Logging;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.EncodingException;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.async.future.SimpleFuture;
import com.pelrolor.mudriemisly.MainActivity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class BackgroundTask implements FragmentCallback, OnCompleteListener, SQLiteEventStore.Function, SimpleFuture.a_2 {
    /**
     * Only the constructors set this. In apply, 3 is the HTTP case and every other value is the
     * SQL case. In onUserAction, 0 is the interstitial case and every other value is the fragment
     * case.
     */
    public final int kind;
    public final Object target;

    @Override
    public Object apply(Object input) {
        // Any Throwable raised in either case, checked or not, leaves through sneakyThrow, so
        // apply needs no throws clause.
        try {
            switch (kind) {
                case 3: {
                    CctTransportBackend backend = (CctTransportBackend) target;
                    CctTransportBackend.HttpRequest request = (CctTransportBackend.HttpRequest) input;

                    Logging.d("CctTransportBackend", "Making request to: %s", request.url);
                    HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
                    // The connect timeout is fixed at 30 s, while the read timeout comes from the
                    // backend, so slow connects and slow replies are bounded separately.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(backend.readTimeout);
                    connection.setDoOutput(true);
                    // Redirects are not followed here, so a 301, 302 or 307 reaches the status
                    // check below and its Location goes back in the response.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.0.0"));
                    // These headers announce a gzip-compressed JSON body and accept a gzip reply,
                    // matching the stream wrapping below.
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.apiKey;
                    // The API key header is sent only when the request carries a key.
                    if (apiKey != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }

                    // Write the gzip-compressed JSON body; connection failures map to 500, encoding failures to 400.
                    try (OutputStream outputStream = connection.getOutputStream();
                         OutputStream stream = new GZIPOutputStream(outputStream)) {
                        DataEncoder encoder = backend.dataEncoder;
                        BatchedLogRequest body = request.requestBody;
                        // The BufferedWriter is not a try resource and is never closed here, so
                        // its text reaches the gzip stream only through an explicit flush before
                        // the try ends. The resources then close in reverse order, so the gzip
                        // trailer is written before the connection stream closes.
                        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
                        f7.e_2 config = ((f7.d_2) encoder).a;
                        f7.f_2 jsonWriter = new f7.f_2(writer, config.a, config.b, config.c, config.d);
                        jsonWriter.f(body, false);
                        jsonWriter.h();
                        jsonWriter.b.flush();
                    } catch (ConnectException | UnknownHostException e) {
                        Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new CctTransportBackend.HttpResponse(500, null, 0L);
                    } catch (EncodingException | IOException e) {
                        Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new CctTransportBackend.HttpResponse(400, null, 0L);
                    }

                    // Reading the status code sends the request and waits for the reply status.
                    int responseCode = connection.getResponseCode();
                    Logging.i("CctTransportBackend", "Status Code: " + responseCode);
                    Logging.i("CctTransportBackend", "Content-Type: " + connection.getHeaderField("Content-Type"));
                    Logging.i("CctTransportBackend", "Content-Encoding: " + connection.getHeaderField("Content-Encoding"));
                    // 301, 302 and 307 skip to the Location branch. Any other non-200 code, for
                    // example 404, returns that code with no URL and a wait of 0.
                    if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                        if (responseCode != 200) {
                            return new CctTransportBackend.HttpResponse(responseCode, null, 0L);
                        }

                        // The reply is gunzipped only when the server labels it gzip; otherwise
                        // the raw stream is parsed.
                        try (InputStream inputStream = connection.getInputStream();
                             InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                                     ? new GZIPInputStream(inputStream) : inputStream) {
                            // Only nextRequestWaitMillis is kept from the parsed reply, and it is
                            // returned together with 200.
                            long nextRequestMillis = ((AutoValue_LogResponse) LogResponse.fromJson(new BufferedReader(new InputStreamReader(stream)))).nextRequestWaitMillis;
                            return new CctTransportBackend.HttpResponse(responseCode, null, nextRequestMillis);
                        }
                    }

                    String location = connection.getHeaderField("Location");
                    // If the Location header is missing, the URL constructor throws, and the outer
                    // catch rethrows that unchecked.
                    return new CctTransportBackend.HttpResponse(responseCode, new URL(location), 0L);
                }
                default: {
                    // Every kind other than 3 lands here: target is the SQL text and input is the
                    // open database. The given statement runs first, then events with 16 or more
                    // attempts are deleted. Rows already at 16, or pushed there by the first
                    // statement, are therefore removed in the same call.
                    String sql = (String) target;
                    SQLiteDatabase database = (SQLiteDatabase) input;
                    database.compileStatement(sql).execute();
                    database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                    return null;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void c(Exception exception, Object result, SimpleFuture.b_2 handler) {
        FutureCallback callback = (FutureCallback) target;
        callback.onCompleted(exception, result);
    }

    @Override
    public void onUserAction() {
        // Kind 0 shows the interstitial directly. Every other kind treats target as an
        // ImagesFragment and passes the action on to its listener.
        switch (kind) {
            case 0: {
                ActivityRandom activity = (ActivityRandom) target;
                activity.showInterstitialAd();
                return;
            }
            default: {
                ImagesFragment fragment = (ImagesFragment) target;
                fragment.listener.onUserAction();
            }
        }
    }

    @Override
    public void onComplete(Task task) {
        MainActivity activity = (MainActivity) target;
        // Only a failed task triggers subscribeToAllUsers; a successful one does nothing.
        if (!task.isSuccessful()) {
            activity.subscribeToAllUsers();
        }
    }

    public BackgroundTask(ActivityRandom activity) {
        kind = 0;
        this.target = activity;
    }

    public BackgroundTask(ImagesFragment fragment) {
        kind = 2;
        target = fragment;
    }

    public BackgroundTask(FutureCallback callback) {
        kind = 6;
        this.target = callback;
    }

    public BackgroundTask(MainActivity activity) {
        kind = 1;
        this.target = activity;
    }

    public BackgroundTask(CctTransportBackend backend) {
        kind = 3;
        target = backend;
    }

    public BackgroundTask(i8.b_2 source) {
        kind = 7;
        this.target = source;
    }

    public BackgroundTask(String sql) {
        super();
        kind = 5;
        this.target = sql;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
