/*
 * RecyclerView adapter for the cancel-selection list. Items are diffed asynchronously through an
 * AsyncListDiffer, whose update callback reports changes back to this adapter. View holders are
 * chosen by matching viewType against OrderCancelSelectionViewType.
 */
package kr.zalnobex.me.idus.presentation.order.cancel.selection.view

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import artistcheck.ArtistCheckViewHolder
import app.util3.inflateView
import cancelguide.GuideViewHolder
import kr.zalnobex.me.idus.presentation.order.cancel.selection.item.OrderCancelSelectionViewType
import app.ui.list2.AdapterUpdateCallback
import adapter.BaseDetailAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder as OrderCancelSelectionViewHolder
import ordercancel2.OrderCancelSelectionAdapter.OrderCancelSelectionDiffCallback

class OrderCancelSelectionAdapter : BaseDetailAdapter() {

    /**
     * The differ is created on first access, so it is built with this adapter already set up.
     * OrderCancelSelectionDiffCallback decides which rows changed.
     */
    override val differ by lazy {
        AsyncListDiffer(
            AdapterUpdateCallback(this),
            AsyncDifferConfig.Builder(OrderCancelSelectionDiffCallback()).build()
        )
    }

    /**
     * viewType must be an ordinal of OrderCancelSelectionViewType. A value outside values() fails
     * on the array lookup before the when runs.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // each view type inflates its own layout resource
        val holder: OrderCancelSelectionViewHolder = when (OrderCancelSelectionViewType.values()[viewType]) {
            OrderCancelSelectionViewType.GUIDE -> GuideViewHolder(parent.inflateView(2131558764))
            OrderCancelSelectionViewType.ARTIST_CHECK -> ArtistCheckViewHolder(parent.inflateView(2131558763))
            // BUNDLE_CHECK has no holder: nothing builds a bundle row.
            else -> throw IllegalArgumentException("${OrderCancelSelectionViewType.values()[viewType]} is not a cancel selection row")
        }
        return holder
    }
}
