/*
 * Builds a single-layout list adapter whose inflated layout and view holder are both picked by an
 * integer layout type. Type 0 uses the recommend-product layout and type 1 the rising-artist
 * layout; any other value falls back to the recommend-product layout.
 */
package product.detail.adapter

import android.view.View
import androidx.databinding.ViewDataBinding
import app.ui.list2.BindingViewHolder
import app.ui.list2.SimpleListAdapter
import home.recommend.group.RecommendGroupViewHolder
import app.simpleitem.SimpleItemViewHolder
import kr.zalnobex.me.idus.R

// The layout type picks both the inflated layout and the view holder for it.
class BottomSheetLayoutItem(private val layoutType: Int) :
    SimpleListAdapter<Any>(layoutRes = when (layoutType) {
        0 -> R.layout.item_product_detail_bottom_sheet_recommend_product
        1 -> R.layout.layout_search_rising_artist_item
        else -> R.layout.item_product_detail_bottom_sheet_recommend_product
    }) {
    override fun createViewHolder(view: View): BindingViewHolder<Any, ViewDataBinding> {
        return when (layoutType) {
            // Only type 0 gets RecommendGroupViewHolder; type 1 and every other value reach
            // SimpleItemViewHolder.
            0 -> RecommendGroupViewHolder(8, view)
            else -> SimpleItemViewHolder(1, view)
        }
    }
}
