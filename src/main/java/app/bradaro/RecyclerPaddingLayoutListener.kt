/*
 * Reapplies the centring padding when the listened view, which must be a RecyclerView, changes to
 * a new positive width. Changes to height only, and a collapse to zero width, are ignored.
 */
package app.bradaro

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class RecyclerPaddingLayoutListener : View.OnLayoutChangeListener {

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
        val newWidth = right - left
        val oldWidth = oldRight - oldLeft
        if (newWidth != oldWidth && newWidth > 0) {
            BradaRoViewHolder.applyHorizontalPadding(view as RecyclerView)
        }
    }
}
