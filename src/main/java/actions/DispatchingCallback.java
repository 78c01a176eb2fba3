package actions;

import android.database.Cursor;

import app.ui.FavoritesFragment;
import com.pelrolor.mudriemisly.MainActivity;
import com.koushikdutta.async.future.SimpleFuture;
import com.koushikdutta.async.future.Future;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class DispatchingCallback implements FragmentCallback, o3.b_2.a_2, n3.o_2.b_2, h8.f_2, i8.j_2 {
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
    public DispatchingCallback(m3.j_2 manager){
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
    public Object b(Object cursor) {
        Map contactRecordMap = (Map)this.target;
        Cursor cursor1 = (Cursor)cursor;

        while(cursor1.moveToNext()) {
            long contactId = cursor1.getLong(0);
            Set contactRecords = (Set)contactRecordMap.get(contactId);
            if(contactRecords == null) {
                contactRecords = new HashSet();
                contactRecordMap.put(contactId, contactRecords);
            }

            contactRecords.add(new n3.o_2.c_2(cursor1.getString(1), cursor1.getString(2), null));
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
            default:
                ((FavoritesFragment)target).listener.onUserAction();
        }

    }
    @Override
    public Object d() {
        switch (kind){
            default:
                m3.j_2 manager = (m3.j_2)this.target;

                for (i3.i_2 item : manager.b.s()) {
                    manager.c.a(item, 1);
                }

                return null;
            case 2:
                return ((n3.c_2)target).d();
        }

    }
}
