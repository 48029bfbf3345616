/*
 * Binds a RecentProductItem to its layout, setting the view model only when it differs, and
 * flushes pending bindings on every bind.
 */
package app.search.home

import android.view.View
import app.home.realtime.BaseViewHolder
import app.binding2.ItemViewBinding

class ProductViewHolder(view: View) : BaseViewHolder(view) {
    override fun bind(position: Int, item: Any?) {
        val vm = item as RecentProductItem
        val b = binding as ItemViewBinding?

        b?.run {
            if (viewModel != vm) {
                bindViewModel(vm)
            }

            executePendingBindings()
        }
    }
}
