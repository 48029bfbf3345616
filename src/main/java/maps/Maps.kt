package maps

/** A map of the one [key] and its [value]. */
fun <K, V> mapOfSingle(key: K, value: V): Map<K, V> = java.util.Collections.singletonMap(key, value)
