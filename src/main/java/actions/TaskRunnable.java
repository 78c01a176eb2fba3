/*
 * Runnable whose work depends on the constructor used. For a WorkInitializer, it runs a
 * DispatchingCallback inside the guard's critical section. For k7.c_2, it calls b(false). For a
 * MainActivity, it is a repeating ad timer.
 */
package actions;

import com.pelrolor.mudriemisly.MainActivity;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public TaskRunnable(MainActivity activity){
        kind=0;
        this.target = activity;
    }
    public TaskRunnable(k7.c_2 controller){
        kind=2;
        this.target = controller;
    }
    public TaskRunnable(WorkInitializer manager){
        kind=1;
        this.target = manager;
    }
    @Override
    public final void run() {
        switch (kind) {
            case 1:
                ((WorkInitializer)target).guard.runCriticalSection(new DispatchingCallback((WorkInitializer)target));
                return;
            case 2:
                k7.c_2 controller=(k7.c_2)target;
                controller.b(false);
                return;
            default:
                MainActivity activity=(MainActivity)this.target;
                // Shows an ad while resumed and reschedules itself with a growing delay.
                if (activity.resumed) {
                    activity.showInterstitialAd();
                    activity.delayMillis = activity.delayMillis + 60000;
                }
                // From 60000, each ad shown adds 60000 up to 960000. The next step gives 1020000,
                // which resets the delay to 60000 before the repost.
                if (activity.delayMillis >= 1000000) {
                    activity.delayMillis = 60000;
                }
                activity.handler.postDelayed(activity.delayedAdTask, activity.delayMillis);
                return;
        }
    }
}
