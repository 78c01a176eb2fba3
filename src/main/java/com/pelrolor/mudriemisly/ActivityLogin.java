/*
 * Signs the user in with Facebook or Google and then registers them on the app server. SignIn
 * launches the Facebook login activity or a Google sign-in intent depending on the tapped button.
 * onActivityResult passes every result first to the Facebook callbacks and then, for request code
 * 11, turns the returned intent into a Google account. Either path ends in registerUser, which
 * posts the name, e-mail and login type, saves a UserSession with the returned user id and opens
 * Profile. onCreate has to run first: it builds googleSignInClient and callbackManager, which
 * SignIn and onActivityResult read, and it registers at once when a Google account is already
 * cached.
 */
package com.pelrolor.mudriemisly;

import android.accounts.Account;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.future.ResponseFuture;
import com.koushikdutta.async.future.SimpleFuture;
import com.google.gson.JsonParser;

import com.facebook.FacebookActivity;
import com.facebook.GraphRequest;
import com.facebook.login.DefaultAudience;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.o_2;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.api.Status;

import actions.BackgroundTask;
import actions.UserPreferences;
import actions.UserSession;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;

import com.facebook.AccessToken;
import facebook.AccessTokenChangeListener;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;

import auth.GoogleSignInCache;
import auth.GoogleSignInExtension;
import auth.SignInIntents;

import events.EventsLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import com.google.android.gms.common.api.ApiException;

import apiutil.ApiExceptionMapper;

import tasks.CompletableTask;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import logging.DebugLogger;

import http.HttpClientFactory;
import http.HttpRequest;

import util.LoginUtils;

import com.facebook.internal.CallbackManagerImpl;
import internal.SdkInitializer;

import fblogin.LoginCallbackHandler;
import com.facebook.login.LoginResult;

public class ActivityLogin extends AppCompatActivity {

    /**
     * Created anew by each registerUser call and dismissed on the response or in onDestroy; each
     * of those places checks that the dialog exists and is still showing before closing it.
     */
    public ProgressDialog progressDialog;
    /**
     * Per-activity Facebook callbacks, created in onCreate as a CallbackManagerImpl;
     * onActivityResult casts it back to that type.
     */
    public CallbackManager callbackManager;
    public AccessToken currentAccessToken;
    public GoogleSignInClient googleSignInClient;
    public static final int INITIAL_VALUE = 0;

    /**
     * Called with the tapped view; its id picks the Facebook or Google flow, and any other id does
     * nothing.
     */
    public void SignIn(View view) {
        switch (view.getId()) {
            case R.id.signInWithFacebook: {
                LoginManager loginManager = LoginManager.a();
                Collection<String> permissions = Arrays.asList("public_profile", "email");
                // only read permissions may be requested here
                if (permissions != null) {
                    for (String permission : permissions) {
                        // Throws on the first permission the SDK classes as publish, so nothing is
                        // logged or launched for such a list.
                        if (LoginManager.isPublishPermission(permission)) {
                            throw new FacebookException(String.format(
                                    "Cannot pass a publish or manage permission (%s) to a request for read authorization",
                                    permission));
                        }
                    }
                }
                // The request holds an unmodifiable copy of the permissions; a null list would
                // give an empty set.
                Set<String> permissionSet = Collections.unmodifiableSet(
                        permissions != null ? new HashSet<>(permissions) : new HashSet<>());
                DefaultAudience audience = DefaultAudience.FRIENDS;
                SdkInitializer.ensureSdkInitialized();
                String applicationId = FacebookSdk.applicationId;
                // A fresh random id for each attempt; the logging bundle below is created from the
                // request's auth id, which ties the start event to this attempt.
                String authId = UUID.randomUUID().toString();
                LoginClient.Request request = new LoginClient.Request(1, permissionSet, audience, "rerequest",
                        applicationId, authId);
                // Marks the request as a re-request whenever a current access token is active.
                request.isRerequest = AccessToken.isCurrentAccessTokenActive();
                // log the start of the login
                LoginLogger logger = LoginManager.LoginLoggerHolder.getLogger(this);
                // Start logging is skipped when no logger exists. A JSONException only leaves out
                // the extras: the start event is still logged when automatic app events are
                // enabled.
                if (logger != null) {
                    Bundle loggingBundle = LoginLogger.newAuthorizationLoggingBundle(request.authId);
                    try {
                        JSONObject extras = new JSONObject();
                        extras.put("login_behavior", "NATIVE_WITH_FALLBACK");
                        extras.put("request_code", LoginClient.getLoginRequestCode());
                        extras.put("permissions", TextUtils.join(",", request.permissions));
                        extras.put("default_audience", request.defaultAudience.toString());
                        extras.put("isReauthorize", request.isRerequest);
                        String facebookVersion = logger.facebookVersion;
                        if (facebookVersion != null) {
                            extras.put("facebookVersion", facebookVersion);
                        }
                        loggingBundle.putString("6_extras", extras.toString());
                    } catch (JSONException e) {
                    }
                    EventsLogger eventsLogger = logger.eventsLogger;
                    if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                        eventsLogger.delegate.logImplicitEvent("fb_mobile_login_start", null, loggingBundle);
                    }
                }
                // register the result handler for the login request code once
                int requestCode = LoginUtils.toRequestCode(1);
                // The static callback is added only when none exists for this request code, so
                // repeated taps keep the first one; the class lock matches the one
                // onActivityResult takes to read the same map.
                o_2 loginResultCallback = new o_2(loginManager);
                synchronized (CallbackManagerImpl.class) {
                    if (!CallbackManagerImpl.staticCallbacks.containsKey(requestCode)) {
                        CallbackManagerImpl.staticCallbacks.put(requestCode, loginResultCallback);
                    }
                }
                Intent intent = new Intent();
                SdkInitializer.ensureSdkInitialized();
                // The intent targets FacebookActivity in the SDK's application context and carries
                // the request parcelled inside a nested bundle.
                intent.setClass(FacebookSdk.applicationContext, FacebookActivity.class);
                intent.setAction(LoginUtils.behaviorName(request.loginBehavior));
                Bundle requestBundle = new Bundle();
                requestBundle.putParcelable("request", request);
                intent.putExtra("com.facebook.LoginFragment:Request", requestBundle);
                SdkInitializer.ensureSdkInitialized();
                boolean started = false;
                // The activity is started only if the package manager can resolve the intent; an
                // unresolved intent and an ActivityNotFoundException both leave started false.
                if (FacebookSdk.applicationContext.getPackageManager().resolveActivity(intent, 0) != null) {
                    try {
                        startActivityForResult(intent, LoginClient.getLoginRequestCode());
                        started = true;
                    } catch (ActivityNotFoundException e) {
                    }
                }
                // A failed launch is logged as an ERROR completion for this request and then
                // thrown, so the click handler itself fails.
                if (!started) {
                    FacebookException exception = new FacebookException(
                            "Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest.");
                    loginManager.logCompleteLogin(this, LoginClient.Result.Code.ERROR, null, exception, false,
                            request);
                    throw exception;
                }
                break;
            }
            case R.id.signInWithGoogle: {
                GoogleSignInClient client = googleSignInClient;
                Context context = client.a;
                int mode = client.e();
                // The value from client.e(), less one, picks the intent: 2 gives the fallback
                // intent with the APPAUTH action, 3 gives the plain intent from createIntent, and
                // anything else gives the intent with the NO_IMPL action. For example, e()
                // returning 4 gives modeIndex 3 and the plain intent.
                int modeIndex = mode - 1;
                Intent intent;
                if (modeIndex != 2) {
                    if (modeIndex != 3) {
                        GoogleSignInOptions options = client.d;
                        SignInIntents.logger.log("getNoImplementationSignInIntent()");
                        intent = SignInIntents.createIntent(context, options);
                        intent.setAction("com.google.android.gms.auth.NO_IMPL");
                    } else {
                        intent = SignInIntents.createIntent(context, client.d);
                    }
                } else {
                    GoogleSignInOptions options = client.d;
                    SignInIntents.logger.log("getFallbackSignInIntent()");
                    intent = SignInIntents.createIntent(context, options);
                    intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                }
                // Code 11 is the value onActivityResult checks to handle the Google result.
                startActivityForResult(intent,/*RC_SIGN_IN*/11);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pass the activity result to the Facebook SDK
        CallbackManagerImpl.Callback callback = ((CallbackManagerImpl) callbackManager).callbacks.get(requestCode);
        if (callback != null) {
            callback.onActivityResult(resultCode, data);
        } else {
            CallbackManagerImpl.Callback staticCallback;
            synchronized (CallbackManagerImpl.class) {
                staticCallback = CallbackManagerImpl.staticCallbacks.get(requestCode);
            }
            if (staticCallback != null) {
                staticCallback.onActivityResult(resultCode, data);
            }
        }

        // Runs after, and independently of, the Facebook dispatch above, so a code-11 result is
        // also offered to any Facebook callback stored under 11.
        if (requestCode == 11) {
            DebugLogger logger = SignInIntents.logger;
            GoogleSignInResult result;
            // Missing data, or data without an account, yields a result with no account. A
            // returned googleSignInStatus is kept only in the second case and Status.v is used
            // otherwise, while an account is always paired with Status.t.
            if (data == null) {
                result = new GoogleSignInResult(null, Status.v);
            } else {
                Status status = (Status) data.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount signedInAccount = (GoogleSignInAccount) data.getParcelableExtra("googleSignInAccount");
                if (signedInAccount == null) {
                    result = new GoogleSignInResult(null, status == null ? Status.v : status);
                } else {
                    result = new GoogleSignInResult(signedInAccount, Status.t);
                }
            }
            GoogleSignInAccount resultAccount = result.p;
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task;
            // Succeeds with resultAccount only when result.o.r() is true and the account is
            // non-null; otherwise it fails with the exception ApiExceptionMapper builds from
            // result.o.
            if (result.o.r() && resultAccount != null) {
                task = Tasks.forResult(resultAccount);
            } else {
                ApiException exception = ApiExceptionMapper.fromStatus(result.o);
                CompletableTask<GoogleSignInAccount> failedTask = new CompletableTask<>();
                failedTask.setException(exception);
                task = failedTask;
            }
            try {
                // getResult rethrows the stored ApiException, so a failed task and a null account
                // end in the same toast. On success, account.y and account.z joined by a space
                // become the name, and account.r becomes the e-mail passed to registerUser.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                if (account != null) {
                    registerUser(
                            account.y + " " + account.z,
                            account.r,
                            "Google"
                    );
                } else {
                    Toast.makeText(ActivityLogin.this,
                            "Ошибка. Не удалось выполнить вход через Google.",
                            Toast.LENGTH_SHORT)
                            .show();
                }
            } catch (ApiException e) {
                Toast.makeText(ActivityLogin.this,
                        "Ошибка. Не удалось выполнить вход через Google.",
                        Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceStace) {
        //call the parent method
        super.onCreate(savedInstanceStace);
        //set view for activity
        setContentView(R.layout.activity_login);

        // Build sign-in options from the defaults and the server client id.
        GoogleSignInOptions defaults = GoogleSignInOptions.D;
        new HashSet<>();
        new HashMap<>();
        if (defaults == null) {
            throw new NullPointerException("null reference");
        }
        // The scopes are copied into a new set, so the additions and the removal below leave
        // GoogleSignInOptions.D unchanged.
        HashSet<Scope> scopes = new HashSet<>(defaults.p);
        boolean authCodeOption = defaults.s;
        boolean refreshOption = defaults.t;
        String previousClientId = defaults.u;
        Account defaultAccount = defaults.q;
        String domain = defaults.v;
        Map<Integer, GoogleSignInExtension> extensions = GoogleSignInOptions.t(defaults.w);
        String sessionTag = defaults.x;
        // The server client id comes from the default_web_client_id string resource; checkNotEmpty
        // rejects an empty one, and checkArgument rejects it when D already carries a different
        // id.
        String serverClientId = getString(R.string.default_web_client_id);
        Preconditions.checkNotEmpty(serverClientId);
        Preconditions.checkArgument(
                previousClientId == null || previousClientId.equals(serverClientId),
                "two different server client ids provided");
        // Two scopes are always added, and if C is present, B is dropped. Because z and y were
        // just added, the set is never empty at the next check, so A is added whatever
        // defaultAccount holds.
        scopes.add(GoogleSignInOptions.z);
        scopes.add(GoogleSignInOptions.y);
        if (scopes.contains(GoogleSignInOptions.C)) {
            Scope scope = GoogleSignInOptions.B;
            if (scopes.contains(scope)) {
                scopes.remove(scope);
            }
        }
        if (defaultAccount == null || !scopes.isEmpty()) {
            scopes.add(GoogleSignInOptions.A);
        }
        // Built from the copied fields, the adjusted scope list and the resource client id; the
        // googleSignInClient below is made from these options.
        GoogleSignInOptions gso = new GoogleSignInOptions(3, new ArrayList<>(scopes), defaultAccount, true,
                authCodeOption, refreshOption, serverClientId, domain, extensions, sessionTag);

        // Build a GoogleSignInClient with the options specified by gso.
        googleSignInClient = new GoogleSignInClient(this, gso);

        GoogleSignInCache cache = GoogleSignInCache.getInstance(this);
        GoogleSignInAccount savedAccount;
        // The cached account is read under the cache's lock. If one exists, registration starts
        // right away, and on success this screen opens Profile and finishes before the user taps
        // anything.
        synchronized (cache) {
            savedAccount = cache.account;
        }
        if (savedAccount != null) {
            registerUser(
                    savedAccount.y + " " + savedAccount.z,
                    savedAccount.r,
                    "Google"
            );
        }

        // The manager must exist before onActivityResult runs, since that method casts it and
        // reads its callbacks.
        callbackManager = new CallbackManagerImpl();

        // register the Facebook login callback with the callback manager
        LoginManager loginManager = LoginManager.a();
        CallbackManager manager = callbackManager;
        FacebookCallback<LoginResult> facebookCallback = new LoginListener();
        // The manager was just created as a CallbackManagerImpl, so this check passes here.
        if (!(manager instanceof CallbackManagerImpl)) {
            throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
        }
        CallbackManagerImpl managerImpl = (CallbackManagerImpl) manager;
        int requestCode = LoginUtils.toRequestCode(1);
        LoginCallbackHandler handler = new LoginCallbackHandler(loginManager, facebookCallback);
        // LoginListener is stored under the login request code on this activity's manager, the map
        // onActivityResult consults before the static one.
        managerImpl.callbacks.put(requestCode, handler);

        new AccessTokenChangeListener() {
            @Override
            public void onAccessTokenChanged(AccessToken accessToken, AccessToken accessToken1) {
                currentAccessToken = accessToken1;
            }
        };
    }

    /**
     * Shows a non-cancelable progress dialog, posts the user's details to the registration
     * endpoint and handles the reply in the callback. A loginType of "Google" is stored as 1 and
     * any other value as 2; for example, "Facebook" gives login_type 2.
     */
    public final void registerUser(
            final String nameSurname,
            final String email,
            final String loginType
    ) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Вход...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        final UserSession session = new UserSession(
                nameSurname,
                email,
                (loginType.equals("Google") ? (1) : (2)),
                0,
                true
        );
        final HttpRequest httpRequest = HttpClientFactory.create(this.getApplicationContext());
        httpRequest.g("https://app-server.example/apps/mudrie-slova/register.php");
        httpRequest.body();
        final ResponseFuture<String> response = httpRequest
                    .a("user_api_key", "YOUR_USER_API_KEY")
                    .a("email", (String) session.email)
                    .a("name_surname", (String) session.nameSurname)
                    .a("login_type", String.valueOf(session.loginType))
                .asString();
        final SimpleFuture async = (SimpleFuture) response;
        // The callback runs through BackgroundTask. A non-null exception means the request itself
        // failed, and any problem after a response arrives lands in the inner catch.
        async.addCallback(null, new BackgroundTask(
                new FutureCallback() {
            @Override
            public void onCompleted(
                    final Exception exception,
                    final Object response
            ) {
                if (exception == null) {
                    try {
                        // Parsing expects a JSON object with a boolean "error" key. A body that is
                        // not an object, or a missing key, throws and goes to the catch below, the
                        // same as a true error flag.
                        final JsonObject answer = JsonParser.parseString((String) response).getAsJsonObject();
                        if (!answer.get("error").getAsBoolean()) {
                            if(progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.cancel();
                                progressDialog.dismiss();
                            }
                            // The server's user_id is put into the session before saving, so the
                            // stored session carries the id that loadComments later sends.
                            session.userId = answer.get("user_id").getAsInt();
                            UserPreferences.getInstance(getApplicationContext()).saveSession(session);
                            // Profile is opened and this screen finished only on success, so a
                            // failed attempt leaves the user here to retry.
                            startActivity(new Intent(ActivityLogin.this, Profile.class));
                            finish();
                        } else {
                            // The server refused the login: fail as below.
                            throw new IllegalStateException("register.php answered an error");
                        }
                    } catch (final Exception exception2) {
                        // Parse errors, missing fields and a refused login all show the same retry
                        // message and close the dialog.
                        Toast.makeText(ActivityLogin.this,
                                "Ошибка. Не удалось выполнить вход, повторите попытку.",
                                Toast.LENGTH_LONG)
                                .show();
                        exception2.printStackTrace();
                        if(progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.cancel();
                            progressDialog.dismiss();
                        }
                    }
                } else {
                    // A non-null exception from the request itself is reported as a connection
                    // problem.
                    Toast.makeText(ActivityLogin.this,
                            "Ошибка. Проверьте подключение к сети.",
                            Toast.LENGTH_LONG)
                            .show();
                    if(progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.cancel();
                        progressDialog.dismiss();
                    }
                }
            }
        }));
    }

    /** Facebook login result: on success asks for the user's name and e-mail, LoginCallback registers them. */
    public class LoginListener implements FacebookCallback<LoginResult> {
        public final ActivityLogin activity = ActivityLogin.this;

        @Override
        public void onSuccess(LoginResult loginResult) {
            GraphRequest.newMeRequest(loginResult.accessToken, new LoginCallback(this));
        }

        @Override
        public void onCancel() {
            Toast.makeText(ActivityLogin.this,
                    "Ошибка. Не удалось выполнить вход через Facebook.",
                    Toast.LENGTH_SHORT)
                    .show();
        }

        @Override
        public void onError(FacebookException error) {
            // Errors show the same message as a cancel.
            onCancel();
        }
    }

    /** Closes the login screen. */
    public void onBack(View view) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed would leak its window, for example
        // if the user leaves during registration.
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
            progressDialog.dismiss();
        }
    }

    /** Go to a privacy policy page. */
    public void openPrivacyPolicyPage(View view) {
        Intent webViewIntent = new Intent(Intent.ACTION_VIEW);
        // The page opens in whatever app handles ACTION_VIEW for this address.
        webViewIntent.setData(Uri.parse("https://app-server.example/privacy-policy/mudrie-slova/"));
        startActivity(webViewIntent);
    }
}
