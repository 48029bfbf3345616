/*
 * Supplies the RecyclerView rows for the comment bottom sheet, taking the rows from the items held
 * by BaseDetailAdapter. A lazily created AsyncListDiffer compares old and new lists with
 * CommentBottomSheetDiffCallback off the main thread and reports changes through an
 * AdapterUpdateCallback built around this adapter. Each row is a CommentItem whose viewTypeIndex
 * picks one of five view types, and onCreateViewHolder inflates the matching layout and holder.
 */
package kr.zalnobex.me.idus.presentation.comment.bottomsheet.view

import kr.zalnobex.me.idus.R
import adapter.AdapterUpdateCallback
import adapter.BaseDetailAdapter
import alignholder.AlignViewHolder
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.comment.bottomsheet.CommentBottomSheetViewHolder as CommentViewHolder
import commentitem.CommentItem
import emptyholder.EmptyViewHolder
import app.util3.inflateView
import morereplyholder.MoreReplyViewHolder
import replyholder.ReplyViewHolder

class CommentBottomSheetAdapter : BaseDetailAdapter() {
    /**
     * Built on first access, so the callback wraps the fully constructed adapter.
     */
    override val differ by lazy {
        AsyncListDiffer(
            AdapterUpdateCallback(this),
            AsyncDifferConfig.Builder(CommentBottomSheetDiffCallback()).build()
        )
    }

    // The rows are CommentItems (their view type comes from commentBottomSheetViewTypeOf), not ViewTypedItems.
    override fun getItemViewType(position: Int): Int = (items[position] as CommentItem).viewTypeIndex

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (CommentBottomSheetViewType.values()[viewType]) {
            CommentBottomSheetViewType.EMPTY -> EmptyViewHolder(
                parent.inflateView(R.layout.layout_sheet_empty_comment)
            )
            CommentBottomSheetViewType.COMMENT -> CommentViewHolder(
                parent.inflateView(R.layout.layout_sheet_comment)
            )
            CommentBottomSheetViewType.REPLY -> ReplyViewHolder(
                parent.inflateView(R.layout.layout_sheet_reply)
            )
            CommentBottomSheetViewType.MORE_REPLY -> MoreReplyViewHolder(
                parent.inflateView(R.layout.layout_sheet_more_reply)
            )
            CommentBottomSheetViewType.ALIGN -> AlignViewHolder(
                parent.inflateView(R.layout.layout_sheet_align)
            )
        }
}
