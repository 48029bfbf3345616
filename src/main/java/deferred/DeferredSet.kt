package deferred

import app.inject.Provider

/**
 * A set filled lazily from providers: until [values] exists, providers wait in [pendingProviders];
 * callers lock on the set while they read or change either field.
 */
class DeferredSet(providers: Collection<Provider<Any>>) {
    @JvmField
    @Volatile
    var values: MutableSet<Any?>? = null

    @JvmField
    @Volatile
    var pendingProviders: MutableSet<Provider<Any>> = java.util.concurrent.ConcurrentHashMap.newKeySet<Provider<Any>>().also { it.addAll(providers) }
}
