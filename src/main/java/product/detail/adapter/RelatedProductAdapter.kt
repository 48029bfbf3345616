/*
 * Sorted list adapter for related products. For its one view type, it creates a DynamicViewHolder
 * over the related-product layout.
 */
package product.detail.adapter

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.review.list2.DynamicViewHolder
import app.ui.list2.SortedListAdapter
import app.util3.inflateView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.RelatedRecommendProductViewType

class RelatedProductAdapter : SortedListAdapter<RelatedRecommendProductViewType, ViewTypedItem<RelatedRecommendProductViewType>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The viewType integer is looked up by position in
        // RelatedRecommendProductViewType.values(), so a value outside that range throws
        // IndexOutOfBoundsException. Adding a constant requires a new branch here.
        return when (RelatedRecommendProductViewType.values()[viewType]) {
            RelatedRecommendProductViewType.RELATED_PRODUCT_ITEM ->
                DynamicViewHolder(
                    7,
                    parent.inflateView(R.layout.item_product_detail_related_product),
                )
        }
    }
}
