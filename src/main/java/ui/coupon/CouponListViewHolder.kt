/*
 * Binds a DaltaRaItem into a RecyclerPanelBinding. Its products go into a nested RecyclerView
 * through a single ProductListItemFactory, and the card image is sized from the screen width. The
 * adapter refill and image sizing run only when a different item arrives, so binding the same item
 * again just flushes pending bindings.
 */
package ui.coupon

import android.view.View
import android.view.ViewGroup
import app.binding2.RecyclerPanelBinding
import app.category.shortcut.BaseViewHolder
import product.detail.adapter.ProductListItemFactory
import app.ui.magazine.dpToPx
import util.display.displayMetrics

class CouponListViewHolder(itemView: View) : BaseViewHolder(itemView) {
    val itemAdapter = ProductListItemFactory(3)
    override fun bind(position: Int, item: Any) {
        item as DaltaRaItem
        binding?.let { binding ->
            binding as RecyclerPanelBinding
            val recyclerView = binding.recyclerView
            if (binding.item != item) {
                binding.item = item
                if (recyclerView.adapter == null) {
                    recyclerView.adapter = itemAdapter
                }

                val context = recyclerView.context

                // Square image, a third of the screen width minus 64dp
                val imageView = binding.cardBinding.image
                (imageView.layoutParams as ViewGroup.MarginLayoutParams).let { layoutParams ->
                    val availableWidth = context.displayMetrics().widthPixels - context.dpToPx(64)
                    // For example, if widthPixels is 1080 and dpToPx(64) gives 192, availableWidth
                    // is 888 and itemWidth is 296. Integer division drops any remainder.
                    val itemWidth = (availableWidth / 3)
                    imageView.layoutParams = layoutParams.apply {
                        height = itemWidth
                        width = itemWidth
                    }
                }
                // Clearing first stops a recycled holder from keeping the products of the item it
                // showed before.
                itemAdapter.clearItems()
                itemAdapter.addItems(item.products)
            }
            binding.executePendingBindings()
        }
    }
}
