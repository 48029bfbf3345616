/*
 * Binds a product discount section into a list view and reports when its membership banner is
 * seen. bind fills the section's own list adapter with the container's discount rows, and
 * onViewBound checks the item view's visibility against the bound view's window bounds before
 * notifying the container's view model.
 */
package app.product.discount

import android.view.View
import app.binding2.ListSectionBinding2
import app.detail.event.DetailState
import app.home.realtime.BaseViewHolder
import app.impression.ViewBindListener
import app.util3.getBoundsInWindow
import app.util3.isMostlyVisible
import product.detail.adapter.CardLayoutItem

class ProductDiscountContainerViewHolder(view: View) : BaseViewHolder(view), ViewBindListener {

    @JvmField
    val adapter = CardLayoutItem(0)

    override fun bind(position: Int, item: Any?) {
        val containerItem = item as ProductDiscountContainerItemViewModel?
        val binding = binding as ListSectionBinding2?
        if (binding != null) {
            binding.recyclerView.run {
                // Skipping when the same container is bound again keeps the adapter's rows from
                // being cleared and re-added on each rebind.
                if (binding.item != containerItem) {
                    binding.item = containerItem
                    // The holder's adapter is attached only while the list has none, so it is set
                    // once.
                    if (adapter == null) this.adapter = this@ProductDiscountContainerViewHolder.adapter
                    this@ProductDiscountContainerViewHolder.adapter.clearItems()
                    this@ProductDiscountContainerViewHolder.adapter.addItems(containerItem!!.discountItemViewModelList)
                }
            }
            binding.executePendingBindings()
        }
    }

    override fun onViewBound(boundView: View) {
        if (itemView.isMostlyVisible(0.5f, 0.5f, boundView.getBoundsInWindow())) {
            val viewBinding = binding as ListSectionBinding2?
            if (viewBinding != null) {
                viewBinding.item?.run {
                    // The banner's url is sent to the view model only when either banner is shown.
                    if (hasInsideMembershipBanner || hasOutsideMembershipBanner) {
                        eventNotifier.onEntityRemoved(DetailState.ViewedAt(membershipBannerItemViewModel.url))
                    }
                }
            }
        }
    }

}
