package callback

import android.view.View

/**
 * A binding's click callback: the binding creates one per clickable view with a [sourceId], and
 * a tap (or the throttled click adapter invoking it) calls [ClickListener.onClick] on the binding
 * with that id, so one binding method serves all its clickable views.
 */
class ClickHandler(
    @JvmField val listener: ClickListener,
    @JvmField val sourceId: Int
) : () -> Unit, View.OnClickListener {

    interface ClickListener {
        fun onClick(sourceId: Int)
    }

    override fun invoke() {
        listener.onClick(sourceId)
    }

    override fun onClick(v: View?) {
        listener.onClick(sourceId)
    }
}
