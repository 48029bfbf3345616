/*
 * A sorted-list adapter for the quick filter bar. It creates a reset, chip or landing-chip holder,
 * each with its own layout.
 */
package app.ui.filter

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.quickfilter.QuickFilterBarViewHolder
import app.quickfilter.QuickFilterItemViewHolder
import app.quickfilter.QuickFilterViewHolder
import app.ui.list2.SortedListAdapter
import app.util3.inflateView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.common.filter.views.adapter.QuickFilterBarViewType

class QuickFilterBarAdapter : SortedListAdapter<QuickFilterBarViewType, ViewTypedItem<QuickFilterBarViewType>>() {
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		// The view type int is read as the QuickFilterBarViewType ordinal. A number that is not a
		// valid ordinal throws instead of falling back.
		return when (QuickFilterBarViewType.values()[viewType]) {
			QuickFilterBarViewType.RESET -> QuickFilterBarViewHolder(parent.inflateView(R.layout.item_quick_filter_reset))
			QuickFilterBarViewType.CHIP -> QuickFilterItemViewHolder(parent.inflateView(R.layout.layout_quick_filter_item))
			QuickFilterBarViewType.LANDING_CHIP -> QuickFilterViewHolder(parent.inflateView(R.layout.item_quick_filter_landing_chip))
		}
	}
}
