/*
 * Separates category cells from the see-more cell in a shortcut list.
 */
package kr.zalnobex.me.idus.v2.presentation.category.shop.item.shortcut.item

enum class ShortCutListViewType {
    CATEGORY,
    SEE_MORE
}
