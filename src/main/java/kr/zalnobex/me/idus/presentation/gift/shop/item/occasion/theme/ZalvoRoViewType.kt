/*
 * Defines two enum constants, THEME and SEE_MORE, naming kinds of view.
 */
package kr.zalnobex.me.idus.presentation.gift.shop.item.occasion.theme

enum class ZalvoRoViewType {
    THEME, SEE_MORE
}
