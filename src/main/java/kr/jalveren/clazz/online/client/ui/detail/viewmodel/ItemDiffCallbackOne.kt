/*
 * Diff rules for lists of DetailListItem. Two items are the same entry only when both id and type
 * match, so equal ids with different types count as different. Their contents match only when the
 * items are equal.
 */
package kr.jalveren.clazz.online.client.ui.detail.viewmodel

import androidx.recyclerview.widget.DiffUtil
import detailitems.DetailListItem

class ItemDiffCallbackOne : DiffUtil.ItemCallback<DetailListItem>() {

    override fun areContentsTheSame(oldItem: DetailListItem, newItem: DetailListItem): Boolean = oldItem == newItem

    override fun areItemsTheSame(oldItem: DetailListItem, newItem: DetailListItem): Boolean =
        oldItem.id == newItem.id && oldItem.type == newItem.type
}
