package app.ui.artist

import android.view.View
import app.binding2.BaseSummaryBinding
import app.ui.list2.BindingViewHolder
import androidx.databinding.ViewDataBinding

class ArtistViewHolder(itemView: View) : BindingViewHolder<ArtistItem, ViewDataBinding>(itemView) {

    override fun bind(position: Int, summary: ArtistItem) {
        // Without a BaseSummaryBinding the bind does nothing.
        val summaryViewBinding = binding as BaseSummaryBinding? ?: return
        // Assigning only on change avoids marking the binding dirty for the same item; the setter (not the public
        // field, which Kotlin would write) marks it dirty.
        if (summaryViewBinding.summary != summary) {
            summaryViewBinding.setSummary(summary)
        }
        // Applies pending values now so the row is correct before it is measured.
        summaryViewBinding.executePendingBindings()
    }
}
