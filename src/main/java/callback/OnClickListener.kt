package callback

import android.view.View

/**
 * The data binding compiler's click callback: a binding creates one per clickable view with a
 * [sourceId], and a tap calls the binding's [Listener._internalCallbackOnClick] with that id, so one
 * binding method serves all its clickable views.
 */
class OnClickListener(
    @JvmField val listener: Listener,
    @JvmField val sourceId: Int
) : View.OnClickListener {

    interface Listener {
        fun _internalCallbackOnClick(sourceId: Int)
    }

    override fun onClick(v: View?) {
        listener._internalCallbackOnClick(sourceId)
    }
}
