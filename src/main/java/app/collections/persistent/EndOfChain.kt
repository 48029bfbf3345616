package app.collections.persistent

/**
 * Stands for the missing neighbour at either end of the insertion-order chain of a
 * [PersistentHashSet]; links are compared to it by identity.
 */
internal object EndOfChain
