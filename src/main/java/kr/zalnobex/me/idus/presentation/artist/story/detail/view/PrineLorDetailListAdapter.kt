/*
 * Builds the view holders for the story detail list and supplies the differ that computes list
 * updates. Each view type is turned into a holder wrapped around its own inflated row layout. Diff
 * results are sent to AdapterUpdateCallback, which holds a reference to this adapter.
 */
package kr.zalnobex.me.idus.presentation.artist.story.detail.view

import app.util3.inflateView
import adapter.AdapterUpdateCallback
import adapter.BaseDetailAdapter
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import contents.ContentsItemViewHolder
import comment.sheet.CommentItemViewHolder
import empty.EmptyItemViewHolder
import input.InputItemViewHolder
import reaction.ReactionItemViewHolder
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.artist.story.detail.item.image.ImageContainerItemViewHolder

/**
 * Only view holder creation and the differ are overridden here; the rest of the adapter behaviour
 * comes from BaseDetailAdapter.
 */
internal class PrineLorDetailListAdapter : BaseDetailAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is read as an ordinal of PrineLorDetailListViewType, so reordering the enum
        // changes which holder each type gets; a value outside the enum range throws here.
        return when (PrineLorDetailListViewType.values()[viewType]) {
            // Every row is inflated with parent as its parent view, and the result is wrapped in
            // the holder for that type.
            PrineLorDetailListViewType.IMAGE -> ImageContainerItemViewHolder(parent.inflateView(R.layout.artist_story_detail_image_list_items))
            PrineLorDetailListViewType.CONTENTS -> ContentsItemViewHolder(parent.inflateView(R.layout.artist_story_detail_contents_list_items))
            PrineLorDetailListViewType.REACTION -> ReactionItemViewHolder(parent.inflateView(R.layout.artist_story_detail_reaction_list_items))
            PrineLorDetailListViewType.COMMENT -> CommentItemViewHolder(parent.inflateView(R.layout.artist_story_detail_comments_list_items))
            PrineLorDetailListViewType.INPUT -> InputItemViewHolder(parent.inflateView(R.layout.artist_story_detail_comments_input_list_items))
            // The EMPTY type has its own comments-empty layout, separate from the COMMENT rows.
            PrineLorDetailListViewType.EMPTY -> EmptyItemViewHolder(parent.inflateView(R.layout.artist_story_detail_comments_empty_list_items))
        }
    }

    /**
     * The differ is created on first access, and that same instance is returned on every later
     * access.
     */
    override val differ by lazy {
        // Diffing uses PrineLorDetailDiffCallback with the default AsyncDifferConfig executors.
        AsyncListDiffer(
            AdapterUpdateCallback(this),
            AsyncDifferConfig.Builder(PrineLorDetailDiffCallback())
                .build()
        )
    }
}
