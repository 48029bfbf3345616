// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.utils

/**
 * Holds at most one instance, created by [create] on first use of [value] and released with [destroy].
 * When [isInvalid] answers true for the held instance, the next [value] releases it and creates a
 * new one.
 */
class SingletonReference<T>(
    private val isInvalid: ((T) -> Boolean)? = null,
    private val destroy: ((T) -> Unit)? = null,
    private val create: () -> T
) {
    private val lock = Any()
    @Volatile private var instance: T? = null
    @Volatile private var exists = false

    val value: T
        get() = synchronized(lock) {
            @Suppress("UNCHECKED_CAST")
            if (exists && isInvalid?.invoke(instance as T) == true) {
                val old = instance as T
                instance = null
                exists = false
                destroy?.invoke(old)
            }
            @Suppress("UNCHECKED_CAST")
            if (exists) instance as T else create().also {
                instance = it
                exists = true
            }
        }

    /** Lets the reference be used as a property delegate: the property reads [value]. */
    operator fun getValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>): T = value

    /** The instance if it was created, without creating it. */
    fun getIfExists(): T? = synchronized(lock) { if (exists) instance else null }

    fun isExisting(): Boolean = exists

    /** Releases the instance now, with the constructor's destroy action; the next [value] creates a new one. */
    fun forceDestroy() = destroy(null)

    /** Releases the instance (with [destroyAction] or the constructor's destroy action) if it exists. */
    fun destroy(destroyAction: ((T) -> Unit)? = null) {
        val old: T
        synchronized(lock) {
            if (!exists) return
            @Suppress("UNCHECKED_CAST")
            old = instance as T
            instance = null
            exists = false
        }
        (destroyAction ?: destroy)?.invoke(old)
    }
}
