package app.collection

import callback.Callback
import collection.ObserverList
import util.collection.ValueList
import collection.XChaCha20Poly1305ParametersCreator
import java.util.NoSuchElementException

/**
 * A map where each key can be associated with more than one value. It is built on top of [map]:
 * a key with several values maps to a [ValueList] that holds them.
 */
@JvmInline
internal value class MultiValueMap<K, V>(private val map: ObserverList<K, Any?> = ObserverList(null)) {

    fun put(key: K, newValue: V) {
        val index = map.findInsertIndex(key)
        // A negative index means the key is absent and encodes the insertion slot as its bitwise
        // inverse.
        val isNewKey = index < 0
        val currentValue = if (isNewKey) null else map.values[index]
        val newEntry: Any? = when {
            // This map does not contain the key, we can just put it as a normal entry
            currentValue == null -> newValue
            // This map has a key. We make/update the list, so one entry now has multiple values
            currentValue is ValueList<*> -> {
                @Suppress("UNCHECKED_CAST")
                val list = currentValue as ValueList<V>
                // The key currently maps to a list, so we can just append this value to it, since it
                // is already marked as a multi-entry.
                list.add(newValue)
                list
            }
            else -> {
                // The key currently maps to another value. We need to create a list and store it under
                // this key to make it a multi-entry.
                val list = ValueList<Any?>(2)
                list.add(currentValue)
                list.add(newValue)
                list
            }
        }
        if (isNewKey) {
            // Decodes the insertion slot; for example, index -4 gives slot 3.
            val insertIndex = index.inv()
            map.keys[insertIndex] = key
            map.values[insertIndex] = newEntry
            return
        }
        map.values[index] = newEntry
    }

    fun removeLast(key: K): V? {
        val currentValue = map.get(key)
        if (currentValue == null) return null
        // If the currentValue is a list of entries, remove its last value and return it. If the list
        // is now empty, remove the key.
        if (currentValue is ValueList<*>) {
            @Suppress("UNCHECKED_CAST")
            val list = currentValue as ValueList<V>
            // An empty list stored under a key is not expected, since removals drop the key once
            // its list empties.
            if (list.isEmpty()) throw NoSuchElementException("List is empty.")
            val lastIndex = list.size - 1
            val lastValue = list[lastIndex]
            list.removeAt(lastIndex)
            // An emptied list removes the key; the check below then sees size 0 and does not
            // restore it.
            if (list.isEmpty()) map.remove(key)
            // If the list now contains one item, migrate it back to a single-element
            if (list.size == 1) {
                map.set(key, list.first())
            }
            return lastValue
        }
        // If this key only had a single value it is the same as the last, remove it
        map.remove(key)
        @Suppress("UNCHECKED_CAST")
        return currentValue as V
    }

    fun flatten(): ValueList<V> {
        // If the map is empty, we don't need to allocate a list
        @Suppress("UNCHECKED_CAST")
        if (map.isEmpty()) return XChaCha20Poly1305ParametersCreator.emptyList as ValueList<V>
        val result = ValueList<V>(null)
        val values = map.values
        val metadata = map.metadata
        // Metadata holds one word per group of eight slots plus one more, so the last group to
        // scan is size minus 2.
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var i = 0
            while (true) {
                var slot = metadata[i]
                // Skip groups of eight slots that hold no values
                if ((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                    // Eight slots for full groups; the last group at lastIndex gets seven, and a
                    // scan ending there returns right after it.
                    val slotCount = 8 - ((i - lastIndex).inv() ushr 31)
                    for (j in 0 until slotCount) {
                        // A low byte below 0x80 marks a slot that holds a value
                        if ((slot and 0xFFL) < 0x80L) {
                            // Slot index is group times eight plus position; for example, group 2,
                            // position 5 is index 21.
                            val value = values[(i shl 3) + j]
                            if (value is ValueList<*>) {
                                @Suppress("UNCHECKED_CAST")
                                result.addAll(value as ValueList<V>)
                            } else {
                                @Suppress("UNCHECKED_CAST")
                                result.add(value as V)
                            }
                        }
                        slot = slot shr 8
                    }
                    if (slotCount != 8) return result
                }
                if (i == lastIndex) return result
                i++
            }
        }
        return result
    }

    fun removeMatching(key: K, predicate: Callback<Any?, Any?>) {
        // Without a value for the key there is nothing to remove
        val containedEntry = map.get(key) ?: return
        // If we have this key but it is multi-entry then we remove all elements from the inner list
        // that match.
        if (containedEntry is ValueList<*>) {
            @Suppress("UNCHECKED_CAST")
            val list = containedEntry as ValueList<Any?>
            // The predicate must return a Boolean; any other result throws when cast.
            list.removeIf { predicate.invoke(it) as Boolean }
            if (list.isEmpty()) {
                map.remove(key)
            }
            // If the list now contains one item, migrate it back to single-entry.
            if (list.size == 1) {
                map.set(key, list.first())
            }
        } else {
            // This key is a single-entry key, we can just use the predicate directly.
            if (predicate.invoke(containedEntry) as Boolean) {
                // A single value that matches removes the whole key.
                map.remove(key)
            }
        }
    }
}
