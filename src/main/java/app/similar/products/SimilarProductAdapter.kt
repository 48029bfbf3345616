/*
 * Creates the view holders for the similar product list by mapping each SimilarProductViewType to
 * one layout and one holder, while SortedListAdapter keeps the rows themselves.
 */
package app.similar.products

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.similarproduct.SimilarBadgeViewHolder
import app.favorite.similar2.SponsoredProductViewHolder
import app.ui.list2.SortedListAdapter
import app.util3.inflateView

import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.favorite.similar.view.SimilarProductViewType

class SimilarProductAdapter : SortedListAdapter<SimilarProductViewType, ViewTypedItem<SimilarProductViewType>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The Int view type is read as an index into SimilarProductViewType.entries, so it must be
        // a valid ordinal; HEADER gets the sponsored holder, PRODUCT the badge holder, and an
        // out-of-range value throws.
        return when (SimilarProductViewType.entries[viewType]) {
            SimilarProductViewType.HEADER -> {
                SponsoredProductViewHolder(
                    view = parent.inflateView(R.layout.layout_similar_list_header_item)
                )
            }

            SimilarProductViewType.PRODUCT -> {
                SimilarBadgeViewHolder(
                    view = parent.inflateView(R.layout.layout_similar_list_product_item)
                )
            }
        }
    }


}
