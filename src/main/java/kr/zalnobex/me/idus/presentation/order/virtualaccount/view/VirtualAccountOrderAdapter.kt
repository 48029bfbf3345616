/*
 * Builds the rows of the virtual-account order list, choosing a view holder and a layout for each
 * row kind. The view-type integer is read as an ordinal of VirtualAccountOrderViewType. List
 * changes go through an AsyncListDiffer that reports updates back to this adapter.
 */
package kr.zalnobex.me.idus.presentation.order.virtualaccount.view

import app.home.realtime.BaseViewHolder
import depositinfo.DepositInfoViewHolder
import guide.GuideViewHolder
import header.HeaderViewHolder
import optioninfo.OptionInfoViewHolder
import orderinfo.OrderInfoViewHolder
import product.ProductViewHolder

import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer

import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.order.virtualaccount.item.VirtualAccountOrderViewType

import app.util3.inflateView

import app.ui.list2.AdapterUpdateCallback
import recycler.BaseListAdapter

class VirtualAccountOrderAdapter : BaseListAdapter<ItemType, BaseViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // values()[viewType] throws for any integer outside 0..5, so the view type must be an enum
        // ordinal. Reordering the enum changes which holder an ordinal maps to, and the exhaustive
        // when stops compilation if a new kind has no branch.
        return when (VirtualAccountOrderViewType.values()[viewType]) {
            VirtualAccountOrderViewType.ITEM_DEPOSIT_INFO ->
                DepositInfoViewHolder(parent.inflateView(R.layout.view_virtual_account_deposit_info))
            VirtualAccountOrderViewType.HEADER -> HeaderViewHolder(parent.inflateView(R.layout.view_header))
            VirtualAccountOrderViewType.GUIDE -> GuideViewHolder(parent.inflateView(R.layout.view_guide))
            VirtualAccountOrderViewType.ITEM_PRODUCT -> ProductViewHolder(parent.inflateView(R.layout.view_product))
            VirtualAccountOrderViewType.ITEM_ORDER_INFO -> OrderInfoViewHolder(parent.inflateView(R.layout.view_order_info))
            VirtualAccountOrderViewType.ITEM_OPTION_INFO -> OptionInfoViewHolder(parent.inflateView(R.layout.view_option_info))
        }
    }

    /**
     * Built lazily on first access. AsyncListDiffer computes diffs with
     * VirtualAccountOrderDiffCallback off the main thread and applies them through
     * AdapterUpdateCallback.
     */
    private val differ by lazy {
        AsyncListDiffer(
            AdapterUpdateCallback(this),
            AsyncDifferConfig.Builder(VirtualAccountOrderDiffCallback()).build()
        )
    }
}
