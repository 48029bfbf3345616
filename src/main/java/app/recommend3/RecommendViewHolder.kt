package app.recommend3

import android.view.View
import app.binding2.ItemRecommendBinding
import app.home.realtime.BaseViewHolder

class RecommendViewHolder(
    view: View
) : BaseViewHolder(view) {

    override fun bind(position: Int, data: Any) {
        val item = data as RecommendItem
        val itemBinding = this.binding as ItemRecommendBinding?
        if (itemBinding != null && itemBinding.viewModel != item) {
            itemBinding.bindViewModel(item)
            // This runs after the view model is set.
            itemBinding.executePendingBindings()
        }
    }

}
