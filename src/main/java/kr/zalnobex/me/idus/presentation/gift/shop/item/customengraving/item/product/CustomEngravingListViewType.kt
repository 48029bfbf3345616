/*
 * Defines two enum constants, PRODUCT and SEE_MORE, naming kinds of list view.
 */
package kr.zalnobex.me.idus.presentation.gift.shop.item.customengraving.item.product

enum class CustomEngravingListViewType {
    PRODUCT, SEE_MORE
}
