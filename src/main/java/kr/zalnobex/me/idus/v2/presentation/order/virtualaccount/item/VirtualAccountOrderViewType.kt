/*
 * Names the six row kinds shown in the virtual-account order screen.
 */
package kr.zalnobex.me.idus.v2.presentation.order.virtualaccount.item

internal enum class VirtualAccountOrderViewType {
    HEADER, GUIDE, ITEM_DEPOSIT_INFO, ITEM_PRODUCT, ITEM_ORDER_INFO, ITEM_OPTION_INFO
}
