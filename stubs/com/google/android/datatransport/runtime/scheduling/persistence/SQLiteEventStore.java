// Stand-in for the data-transport event store's nested types used by the app classes.
package com.google.android.datatransport.runtime.scheduling.persistence;

public class SQLiteEventStore {
    /** a function over a cursor or database */
    public interface Function {
        Object apply(Object input);
    }

    public static class c_2 {
        public c_2(String key, String value, Object extra) {
        }
    }
}
