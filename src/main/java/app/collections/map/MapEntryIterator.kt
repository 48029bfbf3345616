/*
 * Like EntryIterator, but each LinkedMapEntry also holds the ArrayMap passed at construction.
 */
package app.collections.map

internal class MapEntryIterator<K, V>(val map: ArrayMap<K, V>): MapIterator<K, V, LinkedMapEntry<K, V>>() {
    override fun next(): LinkedMapEntry<K, V> {
        val i: Int = index
        index = i + 2
        return LinkedMapEntry(map, array[i] as K, array[i + 1] as V)
    }
}
