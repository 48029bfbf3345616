/*
 * ValueList holding one value at one fixed index. Its size is always 1, get returns the value only
 * for that index and null for any other, put always throws, and iteration yields the value exactly
 * once.
 */
package util.collection

internal class SingleValueList<T>(internal val value: T, private val index: Int) : ValueList<T>() {
    override val size = 1

    override fun put(index: Int, value: T) = throw IllegalStateException()

    @Suppress("UNCHECKED_CAST")
    override fun get(position: Int): T {
        return if (position == index) value else null as T
    }

    override fun iterator(): Iterator<T> = object : Iterator<T> {

        private var hasMore = true

        override fun hasNext() = hasMore

        override fun next(): T {
            if (!hasMore)
                throw NoSuchElementException()

            hasMore = false

            return value
        }
    }
}
