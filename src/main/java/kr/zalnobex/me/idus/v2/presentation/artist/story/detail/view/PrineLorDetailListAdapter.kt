/*
 * Creates the view holders for the story detail list, inflating a separate layout for each row
 * kind. An AsyncListDiffer configured with PrineLorDetailDiffCallback reports changes through
 * DiffListUpdateCallback to this adapter.
 */
package kr.zalnobex.me.idus.v2.presentation.artist.story.detail.view

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import bt.EmptyCommentViewHolder
import dt.InputCommentViewHolder
import et.ReactionViewHolder
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.artist.story.detail.item.image.ImageContainerItemViewHolder
import pk.ViewInflater
import wl.BaseDiffListAdapter
import wl.DiffListUpdateCallback
import xs.PrineLorDetailItem
import ys.CommentPreviewViewHolder
import zs.ContentsViewHolder
import kr.zalnobex.me.idus.presentation.artist.story.detail.view.PrineLorDetailListViewType

class PrineLorDetailListAdapter : BaseDiffListAdapter<PrineLorDetailListViewType, PrineLorDetailItem>() {

    /**
     * Lazy, so the differ and its callback are built on first access rather than at construction.
     */
    private val differ: AsyncListDiffer<PrineLorDetailItem> by lazy {
        AsyncListDiffer(
            DiffListUpdateCallback(this),
            AsyncDifferConfig.Builder(PrineLorDetailDiffCallback()).build()
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is used as an index into the enum's values, so it must be an ordinal. A value
        // outside the range throws, and reordering the constants changes which holder each type
        // receives.
        return when (PrineLorDetailListViewType.values()[viewType]) {
            // Because this when is used as an expression over the enum, adding a constant fails to
            // compile until a branch is added here.
            PrineLorDetailListViewType.IMAGE ->
                ImageContainerItemViewHolder(
                    ViewInflater.inflate(parent, R.layout.layout_artist_story_detail_image_container)
                )
            PrineLorDetailListViewType.CONTENTS -> ContentsViewHolder(
                ViewInflater.inflate(parent, R.layout.layout_artist_story_detail_contenst_item)
            )
            PrineLorDetailListViewType.REACTION -> ReactionViewHolder(
                ViewInflater.inflate(parent, R.layout.layout_artist_story_detail_reaction_item)
            )
            PrineLorDetailListViewType.COMMENT -> CommentPreviewViewHolder(
                ViewInflater.inflate(parent, R.layout.layout_comment_preview_item)
            )
            PrineLorDetailListViewType.INPUT -> InputCommentViewHolder(
                ViewInflater.inflate(parent, R.layout.layout_artist_story_detail_input_comment_item)
            )
            PrineLorDetailListViewType.EMPTY -> EmptyCommentViewHolder(
                ViewInflater.inflate(parent, R.layout.layout_artist_story_detail_empty_comment_item)
            )
        }
    }
}
