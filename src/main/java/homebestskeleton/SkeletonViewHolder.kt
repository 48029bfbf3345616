package homebestskeleton

import android.view.View
import app.home.realtime.BaseViewHolder
import bestskeleton.BestSkeletonItem

/**
 * The loading placeholder card of the home best list (SKELETON_PRODUCT, layout_skeleton_product_card). Its item
 * (homebestitem.ProductItem2) only marks a product slot still loading, so the row shows its layout as inflated.
 */
class SkeletonViewHolder(view: View) : BaseViewHolder(view) {

    /**
     * Binds no data; the cast fails fast on a wrong item type, as the list's other data-less rows do.
     */
    override fun bind(position: Int, item: Any?) {
        item as BestSkeletonItem?
    }
}
