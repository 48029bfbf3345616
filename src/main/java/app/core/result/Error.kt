/*
 * Result2 case carrying a throwable that may be null.
 */
package app.core.result

class Error<out T>(
    val exception: Throwable?,
) : Result2<T>()
