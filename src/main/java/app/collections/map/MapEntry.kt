package app.collections.map

/**
 * An immutable key/value pair handed out by [EntryIterator]; equality and hash code follow the
 * [Map.Entry] contract, so it compares equal to any other entry with the same key and value.
 */
internal open class MapEntry<out K, out V>(override val key: K, override val value: V) : Map.Entry<K, V> {

    override fun hashCode(): Int = (key?.hashCode() ?: 0) xor (value?.hashCode() ?: 0)

    override fun equals(other: Any?): Boolean =
        other is Map.Entry<*, *> && other.key == key && other.value == value

    override fun toString(): String = "$key=$value"
}
