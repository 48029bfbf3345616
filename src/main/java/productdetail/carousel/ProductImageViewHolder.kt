/*
 * Binds a ProductImageItem to a frame layout that holds a RecyclerView. When the bound item
 * changes, it attaches the shared adapter, impression logging and a throttled carousel click
 * listener. It then loads the current page's images.
 */
package productdetail.carousel

import android.view.View
import app.binding2.FrameListBinding
import app.home.realtime.BaseViewHolder
import product.detail.adapter.MiscLayoutItem
import app.model.setThrottledClickListener

class ProductImageViewHolder(
    itemView: View,
) : BaseViewHolder(itemView) {
    /**
     * One adapter per holder, shared with CarouselClickListener, which clears and refills it on
     * each page change.
     */
    val adapter: MiscLayoutItem = MiscLayoutItem(0)

    override fun bind(
        position: Int,
        viewItem: Any?,
    ) {
        val item = viewItem as ProductImageItem
        val binding = this.binding as FrameListBinding?
        if (binding != null) {
            val recycler = binding.list

            // Rebinding the same item skips all setup, so the listener, logger and items are reset
            // only when a different item arrives.
            if (binding.viewModel != item) {
                binding.viewModel = item

                // Set only on the first bind; later items reuse the same adapter and just swap its
                // contents.
                if (recycler.adapter == null) {
                    recycler.setHasFixedSize(true)
                    recycler.adapter = adapter
                }

                val tracker = item.impressionLogger

                item.impressionLogger.attach(
                    recycler,
                    tracker.anchorView
                )
                binding.container.setThrottledClickListener(
                    CarouselClickListener(
                        item,
                        this
                    )
                )
                // Clears the previous item's images first so pages from different products never
                // mix.
                adapter.clearItems()
                adapter.addItems(items = item.getCurrentImages())
            }

            // Flushes pending binding changes now so the layout reflects the item within this
            // bind.
            binding.executePendingBindings()
        }
    }
}
