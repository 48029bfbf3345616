/*
 * Lists the two item view types of a purchase list: a product item and a see-more item.
 */
package kr.zalnobex.me.idus.v2.presentation.gift.shop.item.purchase.item

enum class PurchaseListViewType {
    PRODUCT, SEE_MORE
}
