/*
 * Result2 case whose throwable is non-null by type.
 */
package app.core.result

class Failure<out T>(
    val exception: Throwable,
) : Result2<T>()
