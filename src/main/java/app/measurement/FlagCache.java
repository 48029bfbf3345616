/*
 * Resolves a flag value in order: an explicit argument, then the default when there is no shared
 * store, then on the main thread the cached value. Off the main thread it first reloads the cached
 * value of every registered flag from its loader, writing each one under the shared global lock.
 * It then asks this flag's own loader directly.
 */
package app.measurement;

import app.types.ApplicationModule;

public final class FlagCache<V> {
    public static final Object globalLock = new Object();
    public final Object valueLock = new Object();
    public final String key;
    public final V defaultValue;
    public final ValueProducer<V> loader;
    public volatile V cachedValue = null;

    public FlagCache(String key, Object defaultValue, ValueProducer loader) {
        this.key = key;
        this.defaultValue = (V) defaultValue;
        this.loader = loader;
    }

    public final V resolveValue(V paramV) {
        // Waits for any current holder of the lock before reading.
        synchronized (this.valueLock) {
        }
        if (paramV != null)
            return paramV;
        if (RoomBuilderHelper.sharedStore == null)
            return defaultValue;
        synchronized (globalLock) {
            // The main thread never calls a loader. It returns the cached value, or the default
            // while the cache is still null.
            if (ApplicationModule.isMainThread())
                return (this.cachedValue == null) ? defaultValue : this.cachedValue;
        }
        try {
            for (FlagCache flagCache : FlagRegistry.flags) {
                if (ApplicationModule.isMainThread())
                    throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                Object object;
                try {
                    if (flagCache.loader != null) {
                        object = flagCache.loader.produce();
                    } else {
                        object = null;
                    }
                } catch (IllegalStateException exception) {
                    // A loader that throws IllegalStateException leaves that flag's cache at null,
                    // so later main-thread reads get its default.
                    object = null;
                }
                synchronized (globalLock) {
                    flagCache.cachedValue = (V) object;
                }
            }
        } catch (SecurityException exception) {
        }
        // A SecurityException ends the refresh loop part way, but this flag is still loaded below.
        // A failure there also returns the default.
        if (this.loader == null)
            return defaultValue;
        try {
            return this.loader.produce();
        } catch (SecurityException exception) {
            return defaultValue;
        } catch (IllegalStateException exception) {
            return defaultValue;
        }
    }

    // Not meant to be called.
    public FlagCache() {
        throw null;
    }
}
