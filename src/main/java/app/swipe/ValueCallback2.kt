/*
 * Single-method callback that receives one value and can be written as a lambda.
 */
package app.swipe

fun interface ValueCallback2<T> {

    fun accept(value: T)
}
