package ui.option

import app.home.realtime.BaseViewHolder
import android.view.View
import app.binding2.DualTextBinding

internal class OptionViewHolder(view: View) : BaseViewHolder<OptionItem2, DualTextBinding>(view) {
    override fun bind(position: Int, item: OptionItem2) {
        // Binding may be null when no binding is attached to the view; then nothing is bound.
        binding?.let {
            it.viewModel = item
            it.executePendingBindings()
        }
    }
}
