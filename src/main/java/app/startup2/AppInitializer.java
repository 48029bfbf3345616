/*
 * A process-wide registry that finds startup components in a Bundle and creates each one once,
 * dependencies first. discoverInitializers collects Initializer classes whose bundle value matches
 * a resource string into mDiscovered, then runs doInitialize on each. doInitialize recurses
 * through dependencies, caches every result in mInitialized, and uses a shared in-progress set to
 * detect cycles.
 */
package app.startup2;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.StartupException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kr.zalnobex.me.idus.R;

import tracing.TraceHelper;

public final class AppInitializer {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    public static volatile AppInitializer sInstance;
    public static final Object sLock = new Object();
    public final Context mContext;
    public final HashSet<Class<?>> mDiscovered;
    public final HashMap<Class<?>, Object> mInitialized;

    // Dependencies are created first; the initializing set holds components still in progress to detect cycles.
    public Object doInitialize(Class<?> component, HashSet<Class<?>> initializing) {
        boolean isTracing = TraceHelper.isEnabled();
        Object result;
        try {
            if (isTracing) {
                Trace.beginSection(TraceHelper.sectionLabel(component.getSimpleName()));
            }
            // Cycle example: A depends on B and B depends on A. Initializing A adds A and
            // initializing B adds B, so B's request for A finds A in progress and throws. That
            // throw happens inside the try blocks of A and B, so it reaches the caller wrapped in
            // StartupException.
            if (initializing.contains(component)) {
                throw new IllegalStateException("Cannot initialize " + component.getName() + ". Cycle detected.");
            }
            if (!this.mInitialized.containsKey(component)) {
                initializing.add(component);
                try {
                    // Each initializer needs a no-argument constructor. Any failure while
                    // constructing, resolving dependencies or creating is rethrown as
                    // StartupException.
                    Initializer<?> initializer = (Initializer<?>) component.getDeclaredConstructor().newInstance();
                    List<Class<? extends Initializer<?>>> dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class<? extends Initializer<?>> dependency : dependencies) {
                            if (!this.mInitialized.containsKey(dependency)) {
                                doInitialize(dependency, initializing);
                            }
                        }
                    }
                    result = initializer.create(this.mContext);
                    initializing.remove(component);
                    // Later requests for this component, including as another component's
                    // dependency, return this cached object without calling create again.
                    this.mInitialized.put(component, result);
                } catch (Throwable throwable) {
                    throw new StartupException(throwable);
                }
            } else {
                result = this.mInitialized.get(component);
            }
        } finally {
            Trace.endSection();
        }
        return result;
    }

    public static AppInitializer getInstance(Context context) {
        // Only the first call's context is used. Later calls return the existing instance whatever
        // context they pass.
        if (sInstance == null) {
            synchronized (sLock) {
                if (sInstance == null) {
                    sInstance = new AppInitializer(context);
                }
            }
        }
        return sInstance;
    }

    public void discoverInitializers(Bundle bundle) {
        String string = this.mContext.getString(R.string.androidx_startup);
        if (bundle != null) {
            try {
                HashSet<Class<?>> initializing = new HashSet<>();
                Iterator<String> it = bundle.keySet().iterator();
                while (it.hasNext()) {
                    String next = it.next();
                    // getString(key, null) yields null for non-string values, so only keys whose
                    // value equals the resource text are loaded as class names. Loaded classes
                    // that are not Initializers are skipped.
                    if (string.equals(bundle.getString(next, null))) {
                        Class<?> cls = Class.forName(next);
                        if (Initializer.class.isAssignableFrom(cls)) {
                            this.mDiscovered.add(cls);
                        }
                    }
                }
                Iterator<Class<?>> it2 = this.mDiscovered.iterator();
                while (it2.hasNext()) {
                    // All discovered components share one in-progress set. mDiscovered is a
                    // HashSet, so its iteration order is unspecified and only dependencies()
                    // orders creation.
                    doInitialize(it2.next(), initializing);
                }
            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }
    }

    public AppInitializer(Context context) {
        this.mContext = context.getApplicationContext();
        this.mDiscovered = new HashSet<>();
        this.mInitialized = new HashMap<>();
    }
}
