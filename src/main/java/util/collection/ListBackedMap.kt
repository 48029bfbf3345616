/*
 * ArrayMapBase whose values list is assigned after construction; reading it before then throws.
 */
package util.collection

internal sealed class ListBackedMap<out K, T> : ArrayMapBase<K, T>() {
    final override lateinit var values: ValueList<T>
}
