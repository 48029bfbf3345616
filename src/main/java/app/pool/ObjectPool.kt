/*
 * Contract for a pool that lends out reusable instances and takes them back.
 */
package app.pool

interface ObjectPool<T : Any> {
    fun acquire(): T?
    fun release(instance: T): Boolean
}
