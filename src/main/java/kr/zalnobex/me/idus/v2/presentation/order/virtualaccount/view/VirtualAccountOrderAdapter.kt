/*
 * Builds the row views for the virtual-account order list. Each row kind is one of the
 * VirtualAccountOrderViewType constants, and each kind has a holder class and its own item layout.
 * Item changes are diffed off the main thread by an AsyncListDiffer that combines ItemDiffCallback
 * with VirtualAccountOrderDiffCallback.
 */
package kr.zalnobex.me.idus.v2.presentation.order.virtualaccount.view

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import depositinfo.DepositInfoViewHolder
import extension.inflate
import guide.GuideViewHolder
import header.HeaderViewHolder
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.order.virtualaccount.item.VirtualAccountOrderViewType
import listadapter.BaseDiffListAdapter
import listadapter.ItemDiffCallback
import optioninfo.OptionInfoViewHolder
import orderinfo.OrderInfoViewHolder
import orderitem.VirtualAccountOrderItem
import product.ProductViewHolder

internal class VirtualAccountOrderAdapter :
    BaseDiffListAdapter<VirtualAccountOrderViewType, VirtualAccountOrderItem>() {
    /**
     * Lazy, so the differ is created only when first used, after the adapter itself exists.
     */
    val differ by lazy {
        AsyncListDiffer(ItemDiffCallback(this), AsyncDifferConfig.Builder(VirtualAccountOrderDiffCallback()).build())
    }

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): RecyclerView.ViewHolder =
        when (VirtualAccountOrderViewType.values()[viewType]) {
            VirtualAccountOrderViewType.HEADER -> HeaderViewHolder(parent.inflate(R.layout.item_virtual_account_header))
            VirtualAccountOrderViewType.ITEM_DEPOSIT_INFO -> DepositInfoViewHolder(
                parent.inflate(
                    R.layout.item_virtual_account_deposit_info
                )
            )
            VirtualAccountOrderViewType.ITEM_PRODUCT -> ProductViewHolder(parent.inflate(R.layout.item_virtual_account_product))
            VirtualAccountOrderViewType.ITEM_ORDER_INFO -> OrderInfoViewHolder(parent.inflate(R.layout.item_virtual_account_order_info))
            VirtualAccountOrderViewType.ITEM_OPTION_INFO -> OptionInfoViewHolder(parent.inflate(R.layout.item_virtual_account_option_info))
            VirtualAccountOrderViewType.GUIDE -> GuideViewHolder(parent.inflate(R.layout.item_virtual_account_guide))
        }
}
