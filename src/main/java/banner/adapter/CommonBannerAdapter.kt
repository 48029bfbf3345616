/*
 * Creates the banner list's view holders by mapping each view type back to a CommonBannerType.
 */
package banner.adapter

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util3.inflateView
import app.viewholder.ItemViewHolder
import app.ui.list2.SortedListAdapter
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.banner.view.CommonBannerType

class CommonBannerAdapter : SortedListAdapter<CommonBannerType, ViewTypedItem<CommonBannerType>>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType must be an ordinal of CommonBannerType, because any other index makes
        // values()[viewType] throw an out-of-bounds exception.
        return when (CommonBannerType.values()[viewType]) {
            CommonBannerType.BANNER_ITEM ->
                ItemViewHolder(4, parent.inflateView(R.layout.item_common_banner))
        }
    }
}
