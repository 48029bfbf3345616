/*
 * Turns comment list items into rows of the comment sheet, picking a view holder and layout for
 * each row kind. The integer view type is decoded as an ordinal of CommentBottomSheetViewType. An
 * AsyncListDiffer pairs CommentDiffCallback with AdapterUpdateCallback for this adapter.
 */
package kr.jalveren.iduscommon.v2.presentation.common.comment.bottomsheet.view

import alignholder.AlignViewHolder

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

import reviewcomment.CommentViewHolder

import commentitem.ListItem

import emptyholder.EmptyCommentViewHolder

import kr.zalnobex.me.idus.R

import app.ui.list2.AdapterUpdateCallback
import listadapter.BaseListAdapter

import morereplyholder.MoreReplyViewHolder

import replyholder.ReplyViewHolder

import viewext.inflate

class CommentBottomSheetAdapter : BaseListAdapter<CommentBottomSheetViewType, ListItem>() {

    /**
     * Built lazily, so neither callback is created until the differ is first read.
     */
    private val differ by lazy {
        AsyncListDiffer(
            AdapterUpdateCallback(this),
            AsyncDifferConfig.Builder(CommentDiffCallback()).build()
        )
    }

    /**
     * For example, viewType 2 indexes to REPLY and inflates layout_sheet_reply into a
     * ReplyViewHolder. A value outside 0 to 4 throws, and reordering the enum changes every
     * mapping.
     */
    override fun w(parent: RecyclerView, viewType: Int): RecyclerView.ViewHolder {
        return when (CommentBottomSheetViewType.values()[viewType]) {
            CommentBottomSheetViewType.EMPTY -> EmptyCommentViewHolder(parent.inflate(R.layout.layout_sheet_empty_comment))
            CommentBottomSheetViewType.COMMENT -> CommentViewHolder(parent.inflate(R.layout.layout_sheet_comment))
            CommentBottomSheetViewType.REPLY -> ReplyViewHolder(parent.inflate(R.layout.layout_sheet_reply))
            CommentBottomSheetViewType.MORE_REPLY -> MoreReplyViewHolder(parent.inflate(R.layout.layout_sheet_more_reply))
            CommentBottomSheetViewType.ALIGN -> AlignViewHolder(parent.inflate(R.layout.layout_sheet_align))
        }
    }
}
