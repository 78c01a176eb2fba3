/*
 * Runnable with two behaviours picked by the constructor. Kind 0 shows a loaded ActivityRandom
 * interstitial and reposts the activity's refreshRunnable with a growing delay. Kind 1 calls m on
 * a g8.x_2 target and ignores any Exception it throws.
 */
package actions;

import com.pelrolor.mudriemisly.ActivityRandom;

public final class PeriodicRunnable implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ActivityRandom activity = (ActivityRandom) target;
                if (activity.interstitialAd != null) {
                    activity.showInterstitialAd();
                    // Each shown ad lengthens the next delay by 60 s. Starting from 60000, the
                    // sixteenth show reaches 1020000, which the check below resets to 60000.
                    activity.refreshIntervalMs += 60000;
                }

                if (activity.refreshIntervalMs >= 1000000) {
                    activity.refreshIntervalMs = 60000;
                }

                // The repost happens whether or not an ad was shown, so the cycle continues while
                // no ad is loaded.
                activity.handler.postDelayed(activity.refreshRunnable, (long) activity.refreshIntervalMs);
                return;
            }
            default: {
                g8.x_2 task = (g8.x_2) target;
                try {
                    task.m();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public PeriodicRunnable(ActivityRandom activity) {
        kind = 0;
        this.target = activity;
    }

    public PeriodicRunnable(g8.x_2 task) {
        super();
        kind = 1;
        this.target = task;
    }
}
