/*
 * Functional interface for a no-argument function returning T.
 */
package app.storage.lock

fun interface LazySupplier<T> : () -> T
