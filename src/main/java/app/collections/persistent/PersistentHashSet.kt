package app.collections.persistent

import androidx.compose.runtime.Recomposer
import app.collect2.TrackedSet
import app.collections.map.PersistentHashMap
import sets.BaseSet

/**
 * List of key's insertion order of this set is stored through previous and next element in the linked list.
 *
 * @param [firstElement] a head element of linked list that stored each key's insertion order.
 * @param [lastElement] a tail element of linked list that stored each key's insertion order.
 * @param [map] underlying hash map.
 */
class PersistentHashSet<out E>(
    val firstElement: Any?,
    val lastElement: Any?,
    val map: PersistentHashMap<@UnsafeVariance E, SetNode>
) : BaseSet<E>(), TrackedSet<E> {

    override val size: Int
        get() = map.size

    override fun iterator() = PersistentHashSetIterator(map, firstElement)

    override fun contains(element: @UnsafeVariance E): Boolean = map.containsKey(element)

    /**
     * Removes element and keeps insertion order by linking its two neighbours to each other.
     * Returns this unchanged when element is absent.
     */
    @Suppress("UNCHECKED_CAST")
    override fun attachRecomposer(element: Recomposer.c_2?): PersistentHashSet<@UnsafeVariance E> {
        // remove element from underlying map
        val node = map[element] ?: return this

        val previousElement = node.previous
        val nextElement = node.next

        val oldHashMap = map
        // Removes by hash starting at shift 0. The same node back means nothing changed. Null
        // means the map is now empty.
        val newHashMap = oldHashMap.node.remove(element.hashCode(), 0, element)
            .let {
                if (it === oldHashMap.node) oldHashMap
                else if (it == null) PersistentHashMap.EMPTY
                else PersistentHashMap(it, oldHashMap.size - 1)
            }
            // update links
            .let {
                // The previous neighbour's next now skips the removed element.
                if (previousElement !== EndOfChain) {
                    val previousNode = it[previousElement as E]!!
                    it.put(previousElement as E, SetNode(previousNode.previous, nextElement))
                } else it
            }
            .let {
                // The next neighbour's previous now skips the removed element.
                if (nextElement !== EndOfChain) {
                    val nextNode = it[nextElement as E]!!
                    it.put(nextElement as E, SetNode(previousElement, nextNode.next))
                } else it
            }

        // Removing the head moves firstElement to next, and removing the tail moves lastElement to
        // previous. Removing the only element leaves both at EndOfChain.
        return PersistentHashSet(
            firstElement = if (previousElement !== EndOfChain) firstElement else nextElement,
            lastElement = if (nextElement !== EndOfChain) lastElement else previousElement,
            map = newHashMap
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun add(element: @UnsafeVariance E): PersistentHashSet<E> {
        // A duplicate returns this same instance and leaves the order unchanged.
        if (element in map) return this

        // added to an empty set
        if (isEmpty()) {
            return PersistentHashSet(
                firstElement = element,
                lastElement = element,
                map = map.put(element, SetNode())
            )
        }

        // added to a non empty set
        val updatedLastNode = map[lastElement as E]!!.let {
            SetNode(it.previous, element)
        }

        // The old tail's next becomes element, and the new node's previous is the old tail. For
        // example, {a, b} plus c gives b.next = c, c.previous = b and last = c.
        return PersistentHashSet(
            firstElement = firstElement,
            lastElement = element,
            map = map.put(lastElement as E, updatedLastNode).put(element, SetNode(lastElement))
        )
    }

    companion object {
        /**
         * Both ends start at EndOfChain, which the link checks compare against.
         */
        val EMPTY: PersistentHashSet<Nothing> = PersistentHashSet(
            firstElement = EndOfChain,
            lastElement = EndOfChain,
            map = PersistentHashMap.EMPTY
        )
    }
}
