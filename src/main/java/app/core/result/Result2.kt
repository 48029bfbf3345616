/*
 * Sealed base, so when-expressions over its subclasses can be exhaustive.
 */
package app.core.result

sealed class Result2<out T>
