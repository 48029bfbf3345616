package app.collections.map

/**
 * Shared starting values of the map iterators: [EMPTY] is the node of an empty map, whose flat
 * key/value buffer holds no slots, so a fresh iterator has nothing to return until reset.
 */
internal object MapDefaults {

    val EMPTY = EmptyNode

    object EmptyNode {
        val buffer: Array<Any?> = arrayOf()
    }
}
