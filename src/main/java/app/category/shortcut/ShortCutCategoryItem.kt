/*
 * Holds one category shortcut's title, subtitle and listener model, and reports the CATEGORY
 * ordinal so ShortCutAdapter gives it a ShortCutCategoryViewHolder.
 */
package app.category.shortcut

import kr.zalnobex.me.idus.v2.presentation.category.shop.item.shortcut.item.ShortCutListViewType
import app.ui.list2.ViewTypedItem
import app.event3.EntityEventListener

/**
 * Holds the fields a ShortCutCategoryViewHolder binds into its layout.
 */
class ShortCutCategoryItem(
        val title: String,
        val subtitle: String,
        val model: EntityEventListener,
) : ViewTypedItem<ShortCutListViewType> {
    override val viewType: Int get() = ShortCutListViewType.CATEGORY.ordinal
}
