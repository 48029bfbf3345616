/*
 * Single-callback contract invoked on dismiss, taking no arguments.
 */
package app.balloon.listener

interface OnDismissCallback {
    fun onDismissCallback()
}
