/*
 * Creates carousel view holders by mapping the RecyclerView view type back to a
 * ShowroomCarouselListViewType. PRODUCT inflates the carousel item layout into
 * ShowroomProductViewHolder, and SEE_MORE inflates the see-more layout into
 * ShowroomSeeMoreViewHolder.
 */
package app.showroom.carousel2

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.list2.SortedListAdapter
import app.util3.inflateView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.gift.shop.item.showroom.carousel.item.ShowroomCarouselListViewType

internal class ShowroomCarouselAdapter : SortedListAdapter<ShowroomCarouselListViewType, ViewTypedItem<ShowroomCarouselListViewType>>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType must be a valid enum ordinal, as the items supply; for example PRODUCT.ordinal
        // picks the first branch, while an out-of-range value throws
        // ArrayIndexOutOfBoundsException.
        return when (ShowroomCarouselListViewType.values()[viewType]) {
            ShowroomCarouselListViewType.PRODUCT -> ShowroomProductViewHolder(parent.inflateView(R.layout.layout_gift_shop_showroom_carousel_item))
            ShowroomCarouselListViewType.SEE_MORE -> ShowroomSeeMoreViewHolder(parent.inflateView(R.layout.layout_gift_shop_see_more_item))
        }
    }
}
