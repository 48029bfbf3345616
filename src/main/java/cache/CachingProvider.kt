package cache

import app.inject.Provider

/**
 * A provider wrapper built by the injectors in one of two kinds:
 *
 * - kind 1: [source] is a [Provider]; the first [get] asks it for a value, and every later call
 *   returns that same value (double-checked, so concurrent first calls still create one value).
 * - kind 2 (and any other kind): [source] is the value itself, handed out unchanged.
 *
 * The injectors read the held value directly through [value] (or [instance]).
 */
class CachingProvider(@JvmField val kind: Int, source: Any?) : Provider<Any?> {

    private val delegate: Provider<*>? = if (kind == KIND_CACHED) source as Provider<*> else null

    @Volatile
    private var initialized: Boolean = kind != KIND_CACHED

    @JvmField
    @Volatile
    var value: Any? = if (kind == KIND_CACHED) null else source

    @JvmField
    @Volatile
    var instance: Any? = value

    override fun get(): Any? {
        if (!initialized) {
            synchronized(this) {
                if (!initialized) {
                    val created = delegate!!.get()
                    value = created
                    instance = created
                    initialized = true
                }
            }
        }
        return value
    }

    companion object {
        const val KIND_CACHED = 1
        const val KIND_INSTANCE = 2
    }
}
