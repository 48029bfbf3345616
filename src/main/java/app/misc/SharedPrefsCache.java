/*
 * Keeps one SharedPreferences handle and writes long, double, string and boolean values into it.
 * getInstance lazily creates a shared instance that owns a single-thread executor. initPrefs hands
 * a DispatchRunnable to that executor while prefs is null, and each put method calls it with the
 * context from the default FirebaseApp. Because that setup is queued, a put that finds prefs still
 * null right after the call returns without writing, and its value is dropped. prefs is volatile,
 * so a write from another thread becomes visible to callers.
 */
package app.misc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;
import app.logging.AppLogger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SharedPrefsCache {
    public static SharedPrefsCache instance;
    public static final AppLogger logger = AppLogger.getInstance();
    public volatile SharedPreferences prefs;
    public final ExecutorService executor;

    public SharedPrefsCache(final ExecutorService executorService) {
        this.executor = executorService;
    }

    @SuppressLint({"ThreadPoolCreation"})
    public static synchronized SharedPrefsCache getInstance() {
        if (SharedPrefsCache.instance == null) {
            SharedPrefsCache.instance = new SharedPrefsCache(Executors.newSingleThreadExecutor());
        }
        return SharedPrefsCache.instance;
    }

    /**
     * Returns null when FirebaseApp.getInstance throws IllegalStateException, which it does while
     * the default app is not initialized. Otherwise it returns that app's application context.
     */
    public static Context getAppContext() {
        try {
            FirebaseApp.getInstance();
        } catch (IllegalStateException ex) {
            return null;
        }
        final FirebaseApp app = FirebaseApp.getInstance();
        return app.getApplicationContext();
    }

    /**
     * A null context queues nothing. Each call made before prefs is assigned queues another task,
     * and the synchronized modifier does not prevent this.
     */
    public final synchronized void initPrefs(final Context context) {
        if (this.prefs == null && context != null) {
            this.executor.execute(new DispatchRunnable(this, 0, context));
        }
    }

    /**
     * The value comes before the key here, which is the reverse of the other put methods.
     */
    public final void putLong(final long val, final String key) {
        if (this.prefs == null) {
            this.initPrefs(getAppContext());
            if (this.prefs == null) {
                return;
            }
        }
        this.prefs.edit().putLong(key, val).apply();
    }

    public final void putDouble(final String key, final double val) {
        if (this.prefs == null) {
            this.initPrefs(getAppContext());
            if (this.prefs == null) {
                return;
            }
        }
        // Stores the raw IEEE 754 bits as a long, so a reader must apply Double.longBitsToDouble
        // to getLong. For example, 1.0 is stored as 0x3FF0000000000000.
        this.prefs.edit().putLong(key, Double.doubleToRawLongBits(val)).apply();
    }

    public final void putString(final String key, final String value) {
        if (this.prefs == null) {
            this.initPrefs(getAppContext());
            if (this.prefs == null) {
                return;
            }
        }
        // A null value removes the key instead of storing null.
        if (value == null) {
            this.prefs.edit().remove(key).apply();
        } else {
            this.prefs.edit().putString(key, value).apply();
        }
    }

    public final void putBoolean(final String key, final boolean val) {
        if (this.prefs == null) {
            this.initPrefs(getAppContext());
            if (this.prefs == null) {
                return;
            }
        }
        this.prefs.edit().putBoolean(key, val).apply();
    }
}
