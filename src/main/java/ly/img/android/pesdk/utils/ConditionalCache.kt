// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.utils

/**
 * Holds one cached value that is either reused or replaced. A caller takes [_bound], decides with
 * [Bound.reuseCache] whether the [cache] still fits, and replaces it otherwise; a replaced or
 * released value goes through [finalize].
 */
class ConditionalCache<T>(private val finalizer: ((T) -> Unit)? = null) {

    /** The cached value, or null. */
    var cache: T? = null

    /** The decision state of the current use of the cache. */
    class Bound<T>(val parent: ConditionalCache<T>) {
        var reuseCache: Boolean = false
    }

    private val bound = Bound(this)

    @Suppress("PropertyName")
    val _bound: Bound<T>
        get() = bound

    /** Frees [value] with the finalizer given to the constructor. */
    fun finalize(value: T) {
        finalizer?.invoke(value)
    }

    /** Frees and drops the cached value. */
    fun release() {
        val value = cache ?: return
        cache = null
        finalize(value)
    }
}
