/*
 * Walks a persistent set in insertion order by following each element's next link through the map,
 * starting from the given element.
 */
package app.collections.persistent

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

class PersistentHashSetIterator<out E>(
    val map: Map<@UnsafeVariance E, SetNode>,
    var nextElement: Any?
) : Iterator<E> {
    var index = 0

    /**
     * The map's size, not the end-of-chain marker, ends the walk.
     */
    override fun hasNext(): Boolean = index < map.size

    @Suppress("UNCHECKED_CAST")
    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()

        val currentElement = nextElement

        // If the lookup fails, the element can no longer be found by its hash.
        index++
        nextElement = (map[currentElement as E] ?: throw ConcurrentModificationException(
            "Hash code of an element ($currentElement) has changed after it was added to the persistent set."
        )).next

        return currentElement as E
    }
}
