/*
 * Recycle, attach and detach hooks that a view holder may implement.
 */
package app.ui.list2

interface AttachCallbacks {

    fun onViewRecycled()

    fun onViewAttached()

    fun onViewDetached()
}
