/*
 * Predicate that accepts only list items that are ActionItem; every other item returns false.
 */
package kr.zalnobex.me.idus.v2.presentation.gift.shop.view

import app.actions.ActionItem
import zalnotra.ViewModelState as ZalnoTraListItem

object ActionEventFilter : (ZalnoTraListItem) -> Boolean {
    override fun invoke(zalnoTraListItem: ZalnoTraListItem): Boolean {
        return zalnoTraListItem is ActionItem
    }
}
