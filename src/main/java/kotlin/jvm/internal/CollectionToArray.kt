/*
 * Copies a collection's elements into an Object array. The reported size is only a first guess,
 * and the iterator decides the real count. When more elements appear, both functions grow the
 * array by about half; when fewer appear, they trim it or null-mark the end. toArrayInto reuses
 * the caller's array when it is big enough.
 */
package kotlin.jvm.internal

import java.lang.reflect.Array as ReflectArray
import java.util.Arrays
import kotlinutils.ComposableAnnotation

internal val EMPTY_ARRAY = arrayOfNulls<Any>(0)

// Capacity used once growing the array would overflow.
private const val MAX_SIZE = Int.MAX_VALUE - 2

@ComposableAnnotation
fun toArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) return EMPTY_ARRAY

    val iter = collection.iterator()
    if (!iter.hasNext()) return EMPTY_ARRAY

    var r = arrayOfNulls<Any>(size)
    var i = 0
    while (true) {
        r[i] = iter.next()
        if (i + 1 >= r.size) {
            if (!iter.hasNext()) return r

            // For n filled slots the new capacity is (3n+1)/2 read unsigned, so 4 gives 6 and 1
            // gives 2. Above about 1.43 billion, 3n+1 wraps and the result drops to n or below,
            // which falls back to MAX_SIZE.
            var newCapacity = ((i + 1) * 3 + 1) ushr 1
            if (newCapacity <= i + 1) {
                // overflow
                newCapacity = MAX_SIZE
                if (i + 1 >= MAX_SIZE) throw OutOfMemoryError()
            }

            r = Arrays.copyOf(r, newCapacity)
        } else if (!iter.hasNext()) {
            return Arrays.copyOf(r, i + 1)
        }
        i++
    }
}

@ComposableAnnotation
fun toArrayInto(collection: Collection<*>, a: Array<Any?>?): Array<Any?> {
    if (a == null) throw NullPointerException()
    val size = collection.size
    if (size == 0) {
        if (a.size > 0)
            a[0] = null
        return a
    }

    val iter = collection.iterator()
    if (!iter.hasNext()) {
        if (a.size > 0)
            a[0] = null
        return a
    }

    var r = if (size <= a.size) a
    else (ReflectArray.newInstance(a.javaClass.componentType, size) as Array<Any?>)
    var i = 0

    while (true) {
        r[i] = iter.next()
        if (i + 1 >= r.size) {
            if (!iter.hasNext()) return r

            var newCapacity = ((i + 1) * 3 + 1) ushr 1
            if (newCapacity <= i + 1) {
                // overflow
                newCapacity = MAX_SIZE
                if (i + 1 >= MAX_SIZE) throw OutOfMemoryError()
            }

            r = Arrays.copyOf(r, newCapacity)
        } else if (!iter.hasNext()) {
            // The caller's array keeps its length, and the null written after the last element
            // marks where the collection ended.
            if (r === a) {
                a[i + 1] = null
                return a
            }

            return Arrays.copyOf(r, i + 1)
        }
        i++
    }
}
