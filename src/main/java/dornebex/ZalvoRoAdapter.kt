/*
 * Sorted-list adapter for the theme list. It maps each view type ordinal back to ZalvoRoViewType
 * and inflates either the group row layout or the see-more row layout.
 */
package dornebex

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.list2.SortedListAdapter
import app.util3.inflateView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.gift.shop.item.occasion.theme.ZalvoRoViewType

class ZalvoRoAdapter
    : SortedListAdapter<ZalvoRoViewType, ViewTypedItem<ZalvoRoViewType>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A viewType outside the enum's range throws, and this exhaustive when needs a branch for
        // each constant.
        return when (ZalvoRoViewType.values()[viewType]) {
            ZalvoRoViewType.THEME -> ThemeGroupViewHolder(
                parent.inflateView(R.layout.layout_gift_shop_occasion_theme_group_item)
            )
            ZalvoRoViewType.SEE_MORE -> SeeMoreViewHolder(
                parent.inflateView(R.layout.layout_gift_shop_see_more_item)
            )
        }
    }
}
