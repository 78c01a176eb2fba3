// Stand-in for the data-transport work initializer (not reached by the app).
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/**
 * Fields stay null in this stub, unlike the library's class, whose constructor sets them.
 */
public class WorkInitializer {
    public Store store;
    public Scheduler scheduler;
    public SynchronizationGuard guard;

    public interface Store {
        Iterable<TransportContext> loadActiveContexts();
    }

    public interface Scheduler {
        void schedule(TransportContext context, int attempt);
    }
}
