package header

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows one header row inflated from [layoutRes] at the top of a list (for example the gift shop's
 * anniversary header); [isVisible] false hides it.
 */
class HeaderAdapter(@LayoutRes val layoutRes: Int) : RecyclerView.Adapter<HeaderAdapter.HeaderViewHolder>() {

    var isVisible: Boolean = true
        set(value) {
            if (field == value) return
            field = value
            if (value) notifyItemInserted(0) else notifyItemRemoved(0)
        }

    override fun getItemCount(): Int = if (isVisible) 1 else 0

    override fun getItemViewType(position: Int): Int = layoutRes

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder =
        HeaderViewHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false))

    /** The header's content is all in its layout, so there is nothing to bind per position. */
    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) = Unit

    class HeaderViewHolder(itemView: android.view.View) : RecyclerView.ViewHolder(itemView)
}
