// Stand-in for Firebase Messaging's topic-subscribe step: records the topic, succeeds at once.
package f4;

import com.google.firebase.messaging.FirebaseMessaging;

import o5.h_2;
import o5.i_2;

public class x_2 implements h_2<FirebaseMessaging, Void> {
    public final String topic;

    public x_2(String topic, int operation) {
        this.topic = topic;
    }

    @Override
    public i_2<Void> a(FirebaseMessaging messaging) {
        FirebaseMessaging.topics.add(topic);
        return new i_2<>((Void) null);
    }
}
