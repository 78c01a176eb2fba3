// Stand-in for the Facebook SDK's LoginManager: turns the login stand-in's result into a token and the callback's calls.
package com.facebook.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Map;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;

import internal.SdkInitializer;

public class LoginManager {
    private static LoginManager instance;

    public final Context context;
    public final SharedPreferences a;

    private LoginManager(Context context) {
        this.context = context;
        a = context.getSharedPreferences("com.facebook.loginManager", Context.MODE_PRIVATE);
    }

    /** getInstance */
    public static synchronized LoginManager a() {
        SdkInitializer.ensureSdkInitialized();
        if (instance == null || instance.context != FacebookSdk.applicationContext) {
            instance = new LoginManager(FacebookSdk.applicationContext);
        }
        return instance;
    }

    public static boolean isPublishPermission(String permission) {
        return permission != null && (permission.startsWith("publish") || permission.startsWith("manage"));
    }

    public void logCompleteLogin(Context context, LoginClient.Result.Code code, Map<String, String> loggingExtras,
            Exception exception, boolean wasLoginActivityTried, LoginClient.Request request) {
        // Only a debug line is written here, whereas the SDK passes the outcome to its
        // LoginLogger.
        Log.d("LoginManager", "login complete: " + code + " " + exception);
    }

    /** The login activity's result: OK with a name is a new token, cancel is a cancel, anything else an error. */
    public void b(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        // The token is built only from the name and e-mail extras the login form returns, with no
        // token string or permissions, unlike the SDK, which reads a LoginClient.Result from the
        // intent.
        if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("name") != null) {
            AccessToken token = new AccessToken(data.getStringExtra("name"), data.getStringExtra("email"));
            AccessToken.setCurrentAccessToken(token);
            if (callback != null) {
                callback.onSuccess(new LoginResult(token));
            }
        } else if (callback != null) {
            if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
            } else {
                callback.onError(new FacebookException("Login failed"));
            }
        }
    }

    public static class LoginLoggerHolder {
        private static LoginLogger logger;

        /** The login logger. */
        public static synchronized LoginLogger getLogger(Context context) {
            if (logger == null) {
                logger = new LoginLogger();
            }
            return logger;
        }
    }
}
