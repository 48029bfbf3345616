/*
 * Binds a CartItemViewModel to an ItemDetailBinding and fills the header's nested list with its
 * option items through one BundleViewHolderFactory per holder. The old model's selection is
 * detached before setState and the new one attached after the refill, so a recycled row keeps no
 * selection of its old model.
 */
package app.cart.item

import android.view.View
import app.binding2.ItemDetailBinding
import app.cart.bundle.BundleViewHolderFactory
import app.home.realtime.BaseViewHolder
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.cart.main.item.artist.bundle.BundleProductItemViewType

class CartItemViewHolder(view: View) : BaseViewHolder(view) {

    private val adapter = BundleViewHolderFactory()

    override fun bind(position: Int, item: Any) {
        val state = item as CartItemViewModel
        val binding = binding as ItemDetailBinding? ?: return
        // This is compared before setState. While it is true, the scroll position and over-scroll
        // mode are left as they are.
        val sameCard = binding.state == state

        binding.state?.optionState?.selection?.run {
            detach()
            recyclerView = null
        }
        // setState (not the field of the same name) marks the binding dirty, so a rebound row shows the new model.
        binding.setState(state)
        binding.state?.optionState?.run {
            val items = items
            binding.header.recyclerView.run {
                if (!sameCard) {
                    if (adapter == null) {
                        adapter = this@CartItemViewHolder.adapter
                    }
                    scrollToPosition(0)
                    overScrollMode = if (items.size == 1) View.OVER_SCROLL_NEVER else View.OVER_SCROLL_IF_CONTENT_SCROLLS
                }
                this@CartItemViewHolder.adapter.run {
                    clearItems()
                    // Only items typed by BundleProductItemViewType are kept, and other items are
                    // dropped.
                    addItems(items.filterIsInstance<ViewTypedItem<BundleProductItemViewType>>())
                }
                selection?.attach(this, null)
            }
        }
        binding.footer.editText.isVerticalScrollBarEnabled = state.isScrollable
        binding.executePendingBindings()
    }
}
