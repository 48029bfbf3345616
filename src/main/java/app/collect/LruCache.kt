package app.collect

/**
 * A simple least-recently-used (LRU) cache.
 */
class LruCache<K, V> {
    @JvmField
    val map: LinkedHashMap<K, V>

    init {
        // Access order true makes iteration run from least to most recently read, which gives LRU
        // ordering.
        map = LinkedHashMap(0, 0.75f, true)
    }
}
