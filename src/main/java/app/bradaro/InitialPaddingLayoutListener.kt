package app.bradaro

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Applies the side padding once, at the first layout of a list that was not laid out yet when it was bound, then
 * removes itself; later width changes are RecyclerPaddingLayoutListener's.
 */
internal class InitialPaddingLayoutListener : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // The cast assumes this listener is only attached to a RecyclerView.
        val recyclerView = view as RecyclerView
        recyclerView.removeOnLayoutChangeListener(this)
        BradaRoViewHolder.applyHorizontalPadding(recyclerView)
    }
}
