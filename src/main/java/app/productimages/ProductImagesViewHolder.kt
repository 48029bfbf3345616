/*
 * Binds a ProductImagesItem to a pager row. When the item changes, it sets the model and installs
 * a page-change handler for the deal badge header. It then gives the view pager the preview state
 * flows and a listener that updates the item's badge flag.
 */
package app.productimages

import android.view.View
import app.binding2.AbstractPagerBinding
import app.home.realtime.BaseViewHolder

class ProductImagesViewHolder constructor(itemView: View) :
    BaseViewHolder(itemView) {
    override fun bind(position: Int, item: Any?) {
        val model = item as ProductImagesItem
        (binding as AbstractPagerBinding?)?.let {
            // Re-binding the same item skips this wiring, so the handler and the pager listener
            // are replaced only for a new item.
            if (it.mModel != model) {
                it.setModel(model)
                model.onPageChanged = { position ->
                    if (position == 0) {
                        // On page 0 the header follows hasDealBadge, so an item without a badge
                        // URL keeps the header hidden.
                        it.isDealBadgeHeaderVisibility = model.hasDealBadge.get()
                    } else {
                        it.isDealBadgeHeaderVisibility = false
                    }
                }
                with(it.viewPager) {
                    bindPreviewState(
                        model.viewPagerPreviewImageSet,
                        model.remainingTime,
                        model.scrollTimerState
                    )
                    setOnPageSelectedListener(PageSelectedListener(model))
                }
            }
            it.executePendingBindings()
        }
    }
}
