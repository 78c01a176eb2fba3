// Stand-in for Firebase Messaging: topic subscriptions finish at once and are kept in topics.
package com.google.firebase.messaging;

import com.google.firebase.FirebaseApp;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import com.google.android.gms.tasks.Task;

public class FirebaseMessaging {
    /** The topics subscribed so far. */
    public static final Set<String> topics = new CopyOnWriteArraySet<>();

    private static FirebaseMessaging instance;

    /** The finished task the topic steps run on. */
    public final Task<FirebaseMessaging> i = new Task<>(this);

    public static synchronized FirebaseMessaging getInstance(FirebaseApp app) {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }
}
