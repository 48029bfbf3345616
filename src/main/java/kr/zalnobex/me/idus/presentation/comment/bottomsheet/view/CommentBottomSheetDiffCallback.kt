package kr.zalnobex.me.idus.presentation.comment.bottomsheet.view

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import commentitem.CommentItem

/**
 * Diff of the comment bottom sheet's rows (CommentBottomSheetAdapter): a row is the same row when its itemId (view type plus
 * comment id) matches; its content is unchanged when it is the same object, since the rows keep their state in observables
 * that their bindings follow.
 */
class CommentBottomSheetDiffCallback : DiffUtil.ItemCallback<CommentItem>() {

    override fun areItemsTheSame(oldItem: CommentItem, newItem: CommentItem): Boolean =
        oldItem.itemId == newItem.itemId

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: CommentItem, newItem: CommentItem): Boolean =
        oldItem == newItem
}
