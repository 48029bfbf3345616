package kr.zalnobex.me.idus.presentation.artist.story.detail.view

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import listitem.Identifiable

/**
 * Diffs the rows of the story detail list: rows of one class with the same id are the same row,
 * and a row changed when its values differ.
 */
internal class PrineLorDetailDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem.javaClass == newItem.javaClass && (oldItem as? Identifiable)?.itemId == (newItem as? Identifiable)?.itemId

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
