/*
 * Defines two enum constants, PRODUCT and SEE_MORE, naming kinds of list view.
 */
package kr.zalnobex.me.idus.presentation.gift.shop.item.purchase.item

enum class PurchaseListViewType {
    PRODUCT, SEE_MORE
}
