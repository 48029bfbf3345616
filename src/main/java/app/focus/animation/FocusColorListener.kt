/*
 * Declares a callback that receives a focus colour as an Int.
 */
package app.focus.animation

interface FocusColorListener {
    fun setColor(focusColor: Int)
}
