/*
 * Single-callback contract for an action click that takes no arguments.
 */
package app.balloon.listener

interface OnActionClickListener {
    fun onActionClick()
}
