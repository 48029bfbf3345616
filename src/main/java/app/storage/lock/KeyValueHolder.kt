/*
 * Empty generic marker interface over key type K and value type V.
 */
package app.storage.lock

interface KeyValueHolder<K, V> {
}
