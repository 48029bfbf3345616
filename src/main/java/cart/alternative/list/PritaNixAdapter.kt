/*
 * Adapter over a sorted list of view-typed items that inflates a ProductHolder for product rows
 * and a ToggleViewHolder for the load-more row.
 */
package cart.alternative.list

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.cart.alternative.view.PritaNixViewType

import app.ui.toggle.ToggleViewHolder
import app.ui.list2.SortedListAdapter
import app.util3.inflateView
import product.holder.ProductHolder

class PritaNixAdapter : SortedListAdapter<PritaNixViewType, ViewTypedItem<PritaNixViewType>>() {
    /**
     * Ids are just positions, so an id belongs to a slot: an item that moves to another position
     * is reported under a new id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is an ordinal of PritaNixViewType; a value outside its range
        // throws here.
        val viewType = PritaNixViewType.values()[viewType]
        // The when is an expression with no else, so a new PritaNixViewType value will not compile
        // until it gets its own branch here.
        return when (viewType) {
            PritaNixViewType.PRODUCT -> ProductHolder(parent.inflateView(R.layout.layout_list_card_2))
            PritaNixViewType.LOAD_MORE -> ToggleViewHolder(parent.inflateView(R.layout.layout_load_more))
        }
    }
}
