/*
 * Lists the three row kinds of the gift theme list, and their declaration order sets their
 * ordinals.
 */
package kr.zalnobex.me.idus.presentation.gift.theme.view

enum class DrataRexListViewType {
    PRODUCT, PRODUCT_COUNT, BANNER
}
