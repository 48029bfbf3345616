/*
 * Walks an array from index 0 upward, returning one element per call to next.
 */
package kotlin.jvm.internal

import java.util.NoSuchElementException

internal class ArrayIterator<T>(private val array: Array<T>) : Iterator<T> {
    private var index = 0

    public override fun hasNext(): Boolean {
        return (index < array.size)
    }

    public override fun next(): T {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the increment so that hasNext stays false and later calls keep failing the
            // same way.
            index--
            throw NoSuchElementException(e.message)
        }

    }
}
