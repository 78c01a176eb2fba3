// Stand-in for the Facebook SDK's internal app-events logger: hands events to its delegate.
package events;

public class EventsLogger {
    public final k2.o_2 delegate = new k2.o_2();
}
