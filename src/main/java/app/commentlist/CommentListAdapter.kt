/*
 * Adapter for the comment list that builds a content or reply view holder from each view type's
 * ordinal and defines how items are compared when diffing. lazyPager creates an AsyncListDiffer on
 * first access, wired to this adapter through AdapterUpdateCallback and comparing items with
 * DiffCallback.
 */
package app.commentlist

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import app.ui.list2.AdapterUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import app.comment.CommentContentItemViewModel
import app.comment.CommentContentViewHolder
import app.comment.list.CommentListItem
import commentreply.CommentReplyViewHolder
import app.util3.inflateView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.comment.list.item.CommentListViewType
import app.ui.list2.SortedListAdapter

class CommentListAdapter : SortedListAdapter<CommentListViewType, ViewTypedItem<CommentListViewType>>() {
    val lazyPager = lazy<Any?> { AsyncListDiffer(AdapterUpdateCallback(this), AsyncDifferConfig.Builder(DiffCallback()).build()) } // ProviderFunction kind 0's body

    override fun onCreateViewHolder(
        parent: ViewGroup,
        type: Int
    ): RecyclerView.ViewHolder {
        // type must be an ordinal of CommentListViewType; a value outside that range throws
        // ArrayIndexOutOfBoundsException.
        return when (CommentListViewType.values()[type]) {
            CommentListViewType.CONTENT ->
                CommentContentViewHolder(parent.inflateView(R.layout.item_comment))
            CommentListViewType.REPLY ->
                CommentReplyViewHolder(parent.inflateView(R.layout.item_comment_reply))
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<CommentListItem>() {
        override fun areContentsTheSame(
            old: CommentListItem,
            new: CommentListItem
        ) = if (old is CommentContentItemViewModel && new is CommentContentItemViewModel) {
            // For two content view models, contents match only when the comment id and the
            // deletable flag agree, so a change of isDeletable rebinds the row; any other pair
            // compares id.
            old.commentId == new.commentId && old.isDeletable == new.isDeletable
        } else old.id == new.id

        /**
         * Identity is the id alone, so an item keeps its row across updates while its id stays the
         * same.
         */
        override fun areItemsTheSame(
            old: CommentListItem,
            new: CommentListItem
        ) = old.id == new.id
    }
}
