package app.util3

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dispatch2.DispatchRunnable

class ChildAttachListener(private val recyclerView: RecyclerView) : RecyclerView.OnChildAttachStateChangeListener {

    override fun onChildViewAttachedToWindow(view: View) {
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        recyclerView.post(
            DispatchRunnable(
                16,
                view
            )
        )
    }
}
