/*
 * Row kinds of the virtual-account order list, whose ordinals serve as RecyclerView view types.
 */
package kr.zalnobex.me.idus.presentation.order.virtualaccount.item

enum class VirtualAccountOrderViewType {
    HEADER, GUIDE, ITEM_DEPOSIT_INFO, ITEM_PRODUCT, ITEM_ORDER_INFO, ITEM_OPTION_INFO
}
