/*
 * A sorted-list adapter for the filter list. It creates one view holder per FilterViewType, and
 * each type inflates its own layout.
 */
package app.ui.filter

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.itemholder.ItemHolder
import app.ui.holder.ImageItemViewHolder
import search.home.adapter.SearchUnitViewHolder
import app.flexbox.FlexItemViewHolder
import app.ui.holder2.BoundItemHolder
import app.ui.list2.SortedListAdapter
import app.util3.inflateView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.common.filter.views.adapter.FilterViewType

class FilterAdapter : SortedListAdapter<FilterViewType, ViewTypedItem<FilterViewType>>() {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		// viewType is an ordinal index into FilterViewType.values(), so it must come from that
		// enum's ordinal. A value outside zero to the constant count minus one throws an index
		// error.
		return when (FilterViewType.values()[viewType]) {
			FilterViewType.CHIP -> ItemHolder(parent.inflateView(R.layout.layout_filter_chip_item))
			FilterViewType.CHECKBOX -> SearchUnitViewHolder(parent.inflateView(R.layout.layout_filter_check_box_item))
			FilterViewType.RADIO -> ImageItemViewHolder(parent.inflateView(R.layout.layout_filter_radio_item))
			FilterViewType.SEE_MORE -> BoundItemHolder(parent.inflateView(R.layout.layout_filter_simple_see_more_item))
			FilterViewType.NONE -> FlexItemViewHolder(parent.inflateView(R.layout.layout_filter_default_item))
		}
	}
}
