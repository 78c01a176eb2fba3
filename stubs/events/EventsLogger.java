// Stand-in for the Facebook SDK's internal app-events logger: hands events to its delegate.
package events;

import com.facebook.appevents.AppEventsLogger;

public class EventsLogger {
    public final AppEventsLogger delegate = new AppEventsLogger();
}
