package recreate;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * The platform pieces that recreating an activity below API 28 goes through: the activity's token
 * and main thread fields, and the thread's relaunch and stop methods, each looked up once by
 * reflection and null when this platform version does not have it.
 */
public final class RecreateHelper {
    private static final String LOG_TAG = "ActivityRecreator";

    /** Posts the token hand-off and the unregistering of the callbacks. */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static final Class<?> activityThreadClass = activityThreadClass();

    /** Activity.mToken. */
    public static final Field tokenField = activityField("mToken");

    /** Activity.mMainThread, the ActivityThread the relaunch and stop calls go to. */
    public static final Field stateField = activityField("mMainThread");

    /** ActivityThread.performStopActivity(IBinder, boolean, String). */
    public static final Method fallbackMethod =
            threadMethod("performStopActivity", IBinder.class, boolean.class, String.class);

    /** ActivityThread.performStopActivity(IBinder, boolean). */
    public static final Method fallbackField = threadMethod("performStopActivity", IBinder.class, boolean.class);

    /** ActivityThread.requestRelaunchActivity, looked up only on API 26 and 27, which need it. */
    public static final Method invokeMethod = needsRelaunchCall()
            ? threadMethod("requestRelaunchActivity", IBinder.class, List.class, List.class, int.class,
                    boolean.class, Configuration.class, Configuration.class, boolean.class, boolean.class)
            : null;

    private RecreateHelper() {
    }

    private static boolean needsRelaunchCall() {
        return Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27;
    }

    private static Class<?> activityThreadClass() {
        try {
            return Class.forName("android.app.ActivityThread");
        } catch (Throwable t) {
            return null;
        }
    }

    private static Field activityField(String name) {
        try {
            Field field = Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method threadMethod(String name, Class<?>... parameterTypes) {
        if (activityThreadClass == null) {
            return null;
        }
        try {
            Method method = activityThreadClass.getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Stops the old instance in front of the relaunch when the platform would otherwise skip its
     * onStop; returns whether the stop was queued. Only the instance being recreated, matched by
     * token and hash code, is stopped.
     */
    static boolean queueOnStopIfNecessary(Object currentlyRecreatingToken, int currentlyRecreatingHashCode,
            Activity activity) {
        try {
            final Object token = tokenField.get(activity);
            if (token != currentlyRecreatingToken || activity.hashCode() != currentlyRecreatingHashCode) {
                return false;
            }
            final Object activityThread = stateField.get(activity);
            mainHandler.postAtFrontOfQueue(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (fallbackMethod != null) {
                            fallbackMethod.invoke(activityThread, token, false, "AppCompat recreation");
                        } else {
                            fallbackField.invoke(activityThread, token, false);
                        }
                    } catch (RuntimeException e) {
                        // The platform's own "Unable to stop" failure is passed on; others are
                        // only logged.
                        if (e.getClass() == RuntimeException.class && e.getMessage() != null
                                && e.getMessage().startsWith("Unable to stop")) {
                            throw e;
                        }
                    } catch (Throwable t) {
                        Log.e(LOG_TAG, "Exception while invoking performStopActivity", t);
                    }
                }
            });
            return true;
        } catch (Throwable t) {
            Log.e(LOG_TAG, "Exception while fetching field values", t);
            return false;
        }
    }

    /**
     * Watches the activity being recreated: a start of the old instance means the recreation was
     * cancelled, and its destruction followed by a pause queues the stop the platform would skip.
     */
    public static final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        /** Set on the main thread once the relaunch has been requested. */
        Object currentlyRecreatingToken;
        private Activity activity;
        private final int recreatingHashCode;
        private boolean started = false;
        private boolean destroyed = false;
        private boolean stopQueued = false;

        public LifecycleCallbacks(Activity aboutToRecreate) {
            activity = aboutToRecreate;
            recreatingHashCode = aboutToRecreate.hashCode();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (this.activity == activity) {
                started = true;
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (destroyed && !stopQueued && !started
                    && queueOnStopIfNecessary(currentlyRecreatingToken, recreatingHashCode, activity)) {
                stopQueued = true;
                currentlyRecreatingToken = null;
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (this.activity == activity) {
                this.activity = null;
                destroyed = true;
            }
        }
    }
}
