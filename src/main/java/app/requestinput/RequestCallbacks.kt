/*
 * Declares click, text and enabled hooks for a request row.
 */
package app.requestinput

interface RequestCallbacks {
    fun onClick()
    fun getRequestText(): String
    fun isEnabled(): Boolean
}
