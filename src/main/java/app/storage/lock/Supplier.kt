/*
 * Functional interface producing a T, usable wherever a () -> T is expected.
 */
package app.storage.lock

fun interface Supplier<T> : () -> T
