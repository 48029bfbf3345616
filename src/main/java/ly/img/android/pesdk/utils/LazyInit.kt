// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.utils

import kotlin.reflect.KProperty

/**
 * A value created on first read by [initializer] and kept; unlike [lazy] it can be set, and it
 * tells whether it was created, so it can be written to and restored from a parcel.
 */
class LazyInitValue<T>(private val initializer: () -> T) {

    private val lock = Any()

    @Volatile
    private var initialized = false
    private var current: T? = null

    val isInitialized: Boolean
        get() = initialized

    var value: T
        get() {
            if (!initialized) {
                synchronized(lock) {
                    if (!initialized) {
                        current = initializer()
                        initialized = true
                    }
                }
            }
            @Suppress("UNCHECKED_CAST")
            return current as T
        }
        set(value) {
            synchronized(lock) {
                current = value
                initialized = true
            }
        }

    /** Forgets the value, so the next read creates it again. */
    fun reset() {
        synchronized(lock) {
            current = null
            initialized = false
        }
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = value

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }
}

/** A [LazyInitValue] created by [initializer]. */
fun <T> lazyInit(initializer: () -> T): LazyInitValue<T> = LazyInitValue(initializer)
