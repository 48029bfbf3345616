/*
 * Binds a RecommendItem to the row's binding only when the binding exists and holds a different
 * item, then applies the change right away.
 */
package app.recommend3

import android.view.View
import app.binding2.TextImageBinding2
import app.home.realtime.BaseViewHolder

class RecommendViewHolder(
    view: View
) : BaseViewHolder(view) {

    override fun bind(position: Int, data: Any) {
        val item = data as RecommendItem
        val itemBinding = this.binding as TextImageBinding2?
        if (itemBinding != null && itemBinding.viewModel != item) {
            itemBinding.bindViewModel(item)
            itemBinding.executePendingBindings()
        }
    }

}
