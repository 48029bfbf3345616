/*
 * Compares album list entries by plain equality for both checks, so an entry counts as the same
 * only when fully equal; any other item type fails the cast.
 */
package kr.jalveren.imagepicker.presentation.album.view

import androidx.recyclerview.widget.DiffUtil
import imagepicker.album.AlbumListItem

class AlbumItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem as AlbumListItem == newItem as AlbumListItem

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem as AlbumListItem == newItem as AlbumListItem
}
