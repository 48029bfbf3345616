package app.collections.persistent

/**
 * A node of the linked list that keeps the insertion order of a [PersistentHashSet].
 *
 * @property previous a previous element in a list
 * @property next a next element in a list
 */
class SetNode(
    val previous: Any? = EndOfChain,
    val next: Any? = EndOfChain
)
