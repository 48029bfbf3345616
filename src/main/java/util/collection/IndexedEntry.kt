/*
 * Concrete BaseEntry pairing a position with a KClass key and adding nothing else.
 */
package util.collection

import kotlin.reflect.KClass

internal class IndexedEntry<out K : Any, out V : Any, T : V>(
    index: Int,
    key: KClass<out K>
) : ArrayMapBase.BaseEntry<K, V, T>(index, key)
