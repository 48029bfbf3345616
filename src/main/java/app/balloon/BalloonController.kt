/*
 * Declares the two calls an implementer must supply: hide and dismiss.
 */
package app.balloon

interface BalloonController {
    fun hide()
    fun dismiss()
}
