/*
 * Single-method callback taking two Float offsets, dx and dy; a lambda can implement it.
 */
package app.ui.compose2

fun interface OffsetConsumer {
    fun accept(dx: Float, dy: Float)
}
