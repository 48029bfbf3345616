/*
 * Contract for index-addressed values: a size, positional get and put, and iteration.
 */
package util.collection

internal sealed class ValueList<out T> : Iterable<T> {

    abstract val size: Int

    abstract fun put(index: Int, value: @UnsafeVariance T)

    abstract operator fun get(index: Int): T

    abstract override fun iterator(): Iterator<T>
}
