package app.util3

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ChildAttachListener(private val recyclerView: RecyclerView) : RecyclerView.OnChildAttachStateChangeListener {

    override fun onChildViewAttachedToWindow(view: View) {
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        // DispatchRunnable kind 16's body (re-layout the detached child), moved here: this listener was its only builder.
        recyclerView.post { view.requestLayout() }
    }
}
