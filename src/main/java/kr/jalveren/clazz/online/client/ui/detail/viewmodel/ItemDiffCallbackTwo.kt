/*
 * Uses the same rules as ItemDiffCallbackOne: identity needs a matching id and type. For an
 * identified item, equals then decides whether its contents changed and it should be rebound.
 */
package kr.jalveren.clazz.online.client.ui.detail.viewmodel

import androidx.recyclerview.widget.DiffUtil
import detailitems.DetailListItem

class ItemDiffCallbackTwo : DiffUtil.ItemCallback<DetailListItem>() {

    override fun areContentsTheSame(oldItem: DetailListItem, newItem: DetailListItem): Boolean = oldItem == newItem

    override fun areItemsTheSame(oldItem: DetailListItem, newItem: DetailListItem): Boolean {
        return oldItem.id == newItem.id && oldItem.type == newItem.type
    }
}
