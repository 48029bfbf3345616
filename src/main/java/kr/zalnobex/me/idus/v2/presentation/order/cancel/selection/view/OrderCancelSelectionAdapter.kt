/*
 * Builds the view holders for the cancel selection list. The view-type int is used as an index
 * into OrderCancelSelectionViewType, and each type is paired with its own holder class and layout.
 * The differ is built lazily with a diff callback and an update callback that wraps this adapter.
 */
package kr.zalnobex.me.idus.v2.presentation.order.cancel.selection.view

import adapter.BaseDiffListAdapter
import adapter.DiffListUpdateCallback
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import cancelartist.OrderCancelArtistViewHolder
import cancelguide.OrderCancelGuideViewHolder
import cancelproduct.OrderCancelProductViewHolder
import cancelselection.OrderCancelSelectionItem
import inflater.inflateView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.order.cancel.selection.item.OrderCancelSelectionViewType

class OrderCancelSelectionAdapter : BaseDiffListAdapter<OrderCancelSelectionViewType, OrderCancelSelectionItem>() {

    /**
     * Lazy, so this adapter is fully constructed before it is handed to DiffListUpdateCallback.
     */
    val differ by lazy {
        AsyncListDiffer(
            DiffListUpdateCallback(this),
            AsyncDifferConfig.Builder(OrderCancelSelectionDiffCallback()).build()
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // i must be an ordinal from 0 to 2, otherwise the lookup throws
        // ArrayIndexOutOfBoundsException; for example, 1 maps to ARTIST_CHECK.
        return OrderCancelSelectionViewType.values()[i]
            .let { type ->
                when (type) {
                    OrderCancelSelectionViewType.GUIDE -> OrderCancelGuideViewHolder(
                        parent.inflateView(R.layout.item_order_cancel_selection_guide)
                    )
                    OrderCancelSelectionViewType.ARTIST_CHECK -> OrderCancelArtistViewHolder(
                        parent.inflateView(R.layout.item_order_cancel_selection_artist)
                    )
                    OrderCancelSelectionViewType.PRODUCT_CHECK -> OrderCancelProductViewHolder(
                        parent.inflateView(R.layout.item_order_cancel_selection_product)
                    )
                }
            }
    }
}
