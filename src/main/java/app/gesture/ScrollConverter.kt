/*
 * Two Long conversions: one for an offset given an Int source, one for a velocity.
 */
package app.gesture

interface ScrollConverter {
    fun consumeOffset(source: Int, pxScrollLeft: Long): Long
    fun consumeVelocity(velocity: Long): Long
}
