package app.impression

import android.view.View

/**
 * A view holder that wants to know when the list it sits in has been laid out or scrolled:
 * [onViewBound] gets the list (or the view whose visible bounds count), so the holder can check
 * its own visibility and log its impression.
 */
interface ViewBindListener {
    fun onViewBound(view: View)
}
