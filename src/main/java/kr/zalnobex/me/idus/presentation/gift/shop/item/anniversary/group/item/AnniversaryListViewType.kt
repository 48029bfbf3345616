/*
 * Defines two enum constants, ANNIVERSARY and REGISTER, naming kinds of list view.
 */
package kr.zalnobex.me.idus.presentation.gift.shop.item.anniversary.group.item

enum class AnniversaryListViewType {
    ANNIVERSARY, REGISTER
}
