package app.presentation.listitem

import android.view.View
import app.binding2.StatsBinding
import app.home.realtime.BaseViewHolder

class ActionViewHolder(view: View) : BaseViewHolder(view) {
    override fun bind(position: Int, item: Any?) {
        // A null item is passed through to the binding as a null model.
        val model = item as ItemModel?
        val viewBinding = binding as StatsBinding?
        viewBinding?.apply {
            setItem(model)
            executePendingBindings()
        }
    }
}
