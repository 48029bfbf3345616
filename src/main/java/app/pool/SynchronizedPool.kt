/*
 * Runs SimplePool's acquire and release under one private lock, so concurrent callers never
 * interleave on the array.
 */
package app.pool

internal class SynchronizedPool<T : Any>(maxPoolSize: Int) : SimplePool<T>(maxPoolSize) {
    private val lock = Any()

    override fun acquire(): T? = synchronized(lock) {
       return@synchronized super.acquire()
    }

    override fun release(instance: T): Boolean = synchronized(lock) {
      return@synchronized super.release(instance)
    }
}
