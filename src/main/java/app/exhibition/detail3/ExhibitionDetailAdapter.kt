/*
 * Builds the view holders for the exhibition detail list on top of SortedListAdapter, which holds
 * the rows as ViewTypedItem values keyed by ExhibitionDetailViewType. RecyclerView passes each
 * row's view type as an Int, and onCreateViewHolder turns it back into the enum by ordinal. Each
 * enum value is then paired with one layout and one holder class. ExhibitionDetailSpanSizeLookup
 * reads the same ordinals to decide how wide each row is in the grid.
 */
package app.exhibition.detail3

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.exhibition.detail.ExhibitionDetailSectionHolder
import app.exhibition.detail.coupon.ExhibitionDetailCouponViewHolder
import app.exhibition.detail.empty.ExhibitionDetailEmptyViewHolder
import exhibition.detail.keyword.KeywordViewHolder
import app.exhibition.detail.loading.ExhibitionDetailViewHolder2
import app.ui.list2.SortedListAdapter
import app.util3.inflateView
import exhibition.badge.BadgeListViewHolder
import exhibition.DetailItemViewHolder
import ui.exhibition.detail.ExhibitionDetailViewHolder

import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.exhibition.detail.view.ExhibitionDetailViewType

class ExhibitionDetailAdapter : SortedListAdapter<ExhibitionDetailViewType, ViewTypedItem<ExhibitionDetailViewType>>() {

    /**
     * The Int is used as an index into ExhibitionDetailViewType.values(), so it must be an ordinal
     * of that enum; a value outside 0 until values().size throws an index exception instead of
     * falling back to a default holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The when is an expression over the enum, so it must cover every value; a new enum value
        // will not compile until it gets a branch here.
        return when (ExhibitionDetailViewType.values()[viewType]) {
            ExhibitionDetailViewType.EXHIBITION_DETAIL_HEADER -> ExhibitionDetailViewHolder(
                parent.inflateView(R.layout.layout_exhibition_header)
            )
            ExhibitionDetailViewType.EXHIBITION_DETAIL_TITLE -> DetailItemViewHolder(
                parent.inflateView(R.layout.layout_exhibition_title)
            )
            ExhibitionDetailViewType.EXHIBITION_DETAIL_PRODUCT -> BadgeListViewHolder(
                parent.inflateView(R.layout.layout_list_card_2)
            )
            ExhibitionDetailViewType.EXHIBITION_DETAIL_LOAD_MORE -> ExhibitionDetailViewHolder2(
                parent.inflateView(R.layout.layout_list_footer_loading)
            )
            ExhibitionDetailViewType.EXHIBITION_DETAIL_FILTER -> ExhibitionDetailSectionHolder(
                parent.inflateView(R.layout.layout_exhibition_filter)
            )
            ExhibitionDetailViewType.EXHIBITION_DETAIL_EMPTY -> ExhibitionDetailEmptyViewHolder(
                parent.inflateView(R.layout.layout_empty_item)
            )
            ExhibitionDetailViewType.EXHIBITION_DETAIL_KEYWORD -> KeywordViewHolder(
                parent.inflateView(R.layout.layout_exhibition_keyword)
            )
            ExhibitionDetailViewType.EXHIBITION_DETAIL_COUPON -> ExhibitionDetailCouponViewHolder(
                parent.inflateView(R.layout.layout_exhibition_coupon)
            )
        }
    }

}
