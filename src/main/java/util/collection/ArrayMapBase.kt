/*
 * Base for collections keyed by KClass entries, whose iteration and emptiness come entirely from
 * their values list.
 */
package util.collection

import kotlin.reflect.KClass

internal sealed class ArrayMapBase<out K, out V> : Iterable<V> {

    abstract val values: ValueList<V>

    fun isEmpty() = values.size == 0

    final override fun iterator(): Iterator<V> = values.iterator()

    sealed class BaseEntry<out K : Any, out V, out T : V>(internal val index: Int, internal val key: KClass<out K>)
}
