/*
 * Yields each key-value pair as a MapEntry from slots i and i+1.
 */
package app.collections.map

internal class EntryIterator<K, V>: MapIterator<K, V, MapEntry<K, V>>() {
    override fun next(): MapEntry<K, V> {
        val i = index
        index = i + 2
        return MapEntry<K, V>(array[i] as K, array[i + 1] as V)
    }
}
