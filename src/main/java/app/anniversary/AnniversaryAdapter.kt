/*
 * Creates the view holder for each anniversary row by turning the integer view type back into an
 * AnniversaryListViewType and inflating the layout for that kind of row.
 */
package app.anniversary

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.list2.SortedListAdapter
import app.util3.inflateView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.gift.shop.item.anniversary.group.item.AnniversaryListViewType

class AnniversaryAdapter : SortedListAdapter<AnniversaryListViewType, ViewTypedItem<AnniversaryListViewType>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is the enum ordinal that the items report, so values()[viewType] gets the enum
        // back, and a number outside the ordinal range throws ArrayIndexOutOfBoundsException.
        // Because the when has no else, it must cover every constant.
        return when (AnniversaryListViewType.values()[viewType]) {
            AnniversaryListViewType.ANNIVERSARY -> {
                AnniversaryItemViewHolder(
                    parent.inflateView(R.layout.layout_gift_shop_anniversary_item)
                )
            }
            AnniversaryListViewType.REGISTER -> {
                RegisterViewHolder(
                    parent.inflateView(R.layout.layout_gift_shop_register_anniversary_item)
                )
            }
        }
    }
}
