/*
 * Supplies the RecyclerView rows for the comment list, where a lazily built AsyncListDiffer diffs
 * item lists with the list diff callback and each view type creates either a content holder or a
 * reply holder.
 */
package kr.zalnobex.me.idus.presentation.comment.list.view

import adapter.AdapterUpdateCallback
import adapter.BaseDetailAdapter
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.comment.CommentContentViewHolder
import app.util3.inflateView
import kr.zalnobex.me.idus.presentation.comment.list.item.CommentListViewType
import commentreply.CommentReplyViewHolder
import app.commentlist.CommentListAdapter.DiffCallback as CommentListDiffCallback

class CommentListAdapter : BaseDetailAdapter() {

    override val differ by lazy {
        AsyncListDiffer(
            AdapterUpdateCallback(this),
            AsyncDifferConfig.Builder(CommentListDiffCallback()).build()
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (CommentListViewType.values()[viewType]) {
            CommentListViewType.CONTENT -> CommentContentViewHolder(
                parent.inflateView(2131558731)
            )
            CommentListViewType.REPLY -> CommentReplyViewHolder(
                parent.inflateView(2131558732)
            )
        }
}
