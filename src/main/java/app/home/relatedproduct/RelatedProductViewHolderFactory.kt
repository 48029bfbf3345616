/*
 * Creates view holders for the related product list, inflating the product layout or the see-more
 * layout according to the view type.
 */
package app.home.relatedproduct

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.list2.SortedListAdapter
import app.util3.inflateView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.home.recommend.item.relatedproduct.item.RelatedProductListViewType

class RelatedProductViewHolderFactory : SortedListAdapter<RelatedProductListViewType, ViewTypedItem<RelatedProductListViewType>>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Items report their enum ordinal as view type, so it maps back here; an index outside the
        // values throws. The when has no else, so these two cases cover every value.
        return when(RelatedProductListViewType.values()[viewType]) {
            RelatedProductListViewType.PRODUCT -> RelatedProductViewHolder(parent.inflateView(R.layout.layout_home_recommend_related_product_item))
            RelatedProductListViewType.SEE_MORE -> SeeMoreViewHolder(parent.inflateView(R.layout.layout_home_recommend_see_more_item))
        }
    }
}
