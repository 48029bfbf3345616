/*
 * Sorted-list RecyclerView adapter for the magazine home screen that creates view holders by view
 * type.
 */
package app.magazine2

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.util3.inflateView
import app.viewholder.factory.OrderCancelViewHolder
import app.ui.list2.SortedListAdapter

import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.magazine.view.MagazineHomeViewType

class MagazineHomeAdapter : SortedListAdapter<MagazineHomeViewType, ViewTypedItem<MagazineHomeViewType>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is used as an ordinal of MagazineHomeViewType, so a value outside the enum's
        // range throws on the array access.
        return when (MagazineHomeViewType.values()[viewType]) {
            MagazineHomeViewType.MAGAZINE -> {
                val view = parent.inflateView(R.layout.item_magazine)
                // The item_magazine view is wrapped in an OrderCancelViewHolder.
                OrderCancelViewHolder(9, view)
            }
        }
    }
}
