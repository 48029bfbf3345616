/*
 * Runnable carrying one of two call shapes, chosen by constructor. Type 0 forwards a time and an
 * output object to i on the g_2 held by an a_2. Type 1 forwards a time, an activity name and a
 * Context to ActivityLifecycleTracker.a. run switches on taskType and casts the two Object fields
 * back to the types that constructor stored.
 */
package app.dispatch2;

import android.content.Context;

import app.common.util.ResourceKeys;

import com.facebook.appevents.internal.ActivityLifecycleTracker;

public final class ContextTask implements Runnable {
    /**
     * Set to 0 by the a_2 constructor and to 1 by the activity constructor; run treats any value
     * other than 0 as type 1.
     */
    public final int taskType;
    public final long timeMs;
    public final Object firstArg;
    public final Object secondArg;

    public ContextTask(androidx.media3.exoplayer.video.g_2.a_2 eventDispatcher, Object output, long timeMs) {
        this.taskType = 0;
        this.firstArg = eventDispatcher;
        this.secondArg = output;
        this.timeMs = timeMs;
    }

    public ContextTask(long timeMs, String activityName, Context context) {
        this.taskType = 1;
        this.timeMs = timeMs;
        this.firstArg = activityName;
        this.secondArg = context;
    }

    @Override
    public void run() {
        int taskType = this.taskType;
        Object second = this.secondArg;
        Object first = this.firstArg;
        long timeMs = this.timeMs;
        switch (taskType) {
            case 0:
                {
                    // The g_2 is read from the a_2's b field when run executes, not at
                    // construction.
                    androidx.media3.exoplayer.video.g_2 listener = ((androidx.media3.exoplayer.video.g_2.a_2) first).b;
                    String key = ResourceKeys.DEFAULT_KEY;
                    listener.i(timeMs, second);
                    return;
                }
            default:
                ActivityLifecycleTracker.a(timeMs, (String) first, (Context) second);
                return;
        }
    }
}
