/*
 * Yields only the key at each even slot, skipping values.
 */
package app.collections.map

internal class KeyIterator<K, V>: MapIterator<K, V, K>() {
    override fun next(): K {
        val i = index
        index = i + 2
        return array[i] as K
    }
}
