/*
 * Holds loaded modules in a ModuleRegistry and offers loading, unloading, replacing and lookup by
 * class; the reified functions pass T's Java class to the same lookups. Closing closes every
 * loaded module and empties the registry.
 */
package co.ab180.airbridge.internal.debris

import java.io.Closeable

class DebrisContainer : Closeable {
    /**
     * Marked PublishedApi so the public inline resolve functions can reach this internal field.
     */
    @PublishedApi
    internal val resolver = ModuleRegistry()

    fun loadModule(module: DebrisModule) {
        resolver.load(listOf(module))
    }

    fun loadModules(module: List<DebrisModule>) {
        resolver.load(module)
    }

    fun unloadModule(module: DebrisModule) {
        resolver.unload(listOf(module))
    }

    fun unloadModules(modules: List<DebrisModule>) {
        resolver.unload(modules)
    }

    fun replaceModules(modules: List<DebrisModule>) {
        resolver.replaceAll(modules)
    }

    fun <T> get(clazz: Class<T>): T {
        return resolver.get(clazz)
    }

    fun <T> getOrNull(clazz: Class<T>): T? {
        // runCatching turns any failure into null, whether no definition matched or the factory
        // threw.
        return runCatching { get(clazz) }.getOrNull()
    }

    fun <T> getAll(clazz: Class<T>): List<T> {
        return resolver.getAll(clazz)
    }

    inline fun <reified T : Any> resolve(): T {
        return resolver.get(T::class.java)
    }

    inline fun <reified T : Any> resolveOrNull(): T? {
        return runCatching { resolver.get(T::class.java) }.getOrNull()
    }

    inline fun <reified T : Any> resolveAll(): List<T> {
        return getAll(T::class.java)
    }

    override fun close() {
        resolver.close()
    }
}
