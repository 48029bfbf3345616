/*
 * Yields the value from slot i+1 of each key-value pair.
 */
package app.collections.map

internal class ValueIterator<K, V>: MapIterator<K, V, V>() {
    override fun next(): V {
        val i = index
        index = i + 2
        return array[i + 1] as V
    }
}
