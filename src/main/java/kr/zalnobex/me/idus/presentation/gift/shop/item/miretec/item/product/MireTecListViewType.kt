/*
 * Defines two enum constants, PRODUCT and SEE_MORE, naming kinds of list view.
 */
package kr.zalnobex.me.idus.presentation.gift.shop.item.miretec.item.product

enum class MireTecListViewType {
    PRODUCT, SEE_MORE
}
