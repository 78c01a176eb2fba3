/*
 * One object implements several callback interfaces. Each constructor records a kind and a target,
 * and each interface method casts the target back to the type it expects. onUserAction branches by
 * kind to MainActivity or to a FavoritesFragment's listener, and execute branches to an n3.c_2
 * task or a WorkInitializer. apply fills the target Map from cursor rows. The remaining methods
 * ignore kind and cast directly, so a caller must use the constructor that matches the interface
 * it will call.
 */
package actions;

import android.database.Cursor;

import app.ui.FavoritesFragment;
import com.pelrolor.mudriemisly.MainActivity;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.koushikdutta.async.future.SimpleFuture;
import com.koushikdutta.async.future.Future;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class DispatchingCallback implements FragmentCallback, SynchronizationGuard.CriticalSection, SQLiteEventStore.Function, h8.f_2, i8.j_2 {
    public final int kind;
    public final Object target;
    public DispatchingCallback(MainActivity activity){
        kind=0;
        this.target = activity;
    }
    public DispatchingCallback(FavoritesFragment fragment){
        kind=1;
        this.target = fragment;
    }
    public DispatchingCallback(n3.c_2 task){
        kind=2;
        this.target = task;
    }
    public DispatchingCallback(WorkInitializer manager){
        kind=3;
        this.target = manager;
    }
    public DispatchingCallback(g8.m_2 task){
        kind=6;
        this.target =task;
    }
    public DispatchingCallback(i8.i_2 transformer){
        kind=7;
        this.target = transformer;
    }
    public DispatchingCallback(Map contactRecordMap){
        kind=5;
        this.target =contactRecordMap;
    }
    @Override
    public final Future a(Object message) {
        return new SimpleFuture<>(((i8.i_2)this.target).a(message));
    }
    @Override
    public Object apply(Object cursor) {
        Map contactRecordMap = (Map)this.target;
        Cursor cursor1 = (Cursor)cursor;

        // Column 0 is the key, and rows sharing it go into one HashSet created the first time that
        // key appears. For example, ids 5, 5, 9 leave two sets, with both rows for 5 added to the
        // same set.
        while(cursor1.moveToNext()) {
            long contactId = cursor1.getLong(0);
            Set contactRecords = (Set)contactRecordMap.get(contactId);
            if(contactRecords == null) {
                contactRecords = new HashSet();
                contactRecordMap.put(contactId, contactRecords);
            }

            contactRecords.add(new SQLiteEventStore.c_2(cursor1.getString(1), cursor1.getString(2), null));
        }

        return null;
    }
    @Override
    public void c() {
        ((g8.m_2)this.target).e();
    }
    @Override
    public void onUserAction() {
        switch (kind){
            case 0:
                ((MainActivity)target).showInterstitialAd();
                return;
            // Any kind other than 0 is treated as a FavoritesFragment, which forwards the action
            // to its own listener.
            default:
                ((FavoritesFragment)target).listener.onUserAction();
        }

    }
    @Override
    public Object execute() {
        switch (kind){
            // Kind 2 goes to the n3.c_2 task. Every other kind is treated as a WorkInitializer,
            // which schedules each context loaded from its store.
            default:
                WorkInitializer manager = (WorkInitializer)this.target;

                for (TransportContext item : manager.store.loadActiveContexts()) {
                    manager.scheduler.schedule(item, 1);
                }

                return null;
            case 2:
                return ((n3.c_2)target).d();
        }

    }
}
