// Stand-in for Firebase Messaging's topic-subscribe step: records the topic, succeeds at once.
package f4;

import com.google.firebase.messaging.FirebaseMessaging;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

public class x_2 implements SuccessContinuation<FirebaseMessaging, Void> {
    public final String topic;

    public x_2(String topic, int operation) {
        this.topic = topic;
    }

    @Override
    public Task<Void> then(FirebaseMessaging messaging) {
        FirebaseMessaging.topics.add(topic);
        return new Task<>((Void) null);
    }
}
