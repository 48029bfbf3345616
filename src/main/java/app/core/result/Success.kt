/*
 * Result2 case holding a value together with an integer position.
 */
package app.core.result

class Success<out T>(
    val position: Int,
    val value: T,
) : Result2<T>()
