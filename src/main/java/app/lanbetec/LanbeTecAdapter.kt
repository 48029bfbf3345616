/*
 * Supplies the view holders for the review list. The viewType it receives is an ordinal into
 * LanbeTecViewType, and each of the two types gets its own holder and layout. Review rows also get
 * a tap hook on their rating view. An empty-state row uses a layout that includes a title.
 */
package app.lanbetec

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.lanbetec.holder.LanbeTecEmptyViewHolder
import app.lanbetec.holder.LanbeTecViewHolder
import app.binding2.ReviewItemBaseBinding
import app.ui.list2.SortedListAdapter
import app.util3.inflateView
import app.util3.performClickOnTap
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.artist.reivew.view.LanbeTecViewType

class LanbeTecAdapter : SortedListAdapter<LanbeTecViewType, ViewTypedItem<LanbeTecViewType>>() {
    /**
     * viewType is looked up with values()[viewType], so any value outside the enum's ordinals
     * throws instead of falling back to a default holder.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder =
        when (LanbeTecViewType.values()[viewType]) {
            LanbeTecViewType.ARTIST_REVIEW -> {
                LanbeTecViewHolder(parent.inflateView(R.layout.layout_artist_review_item_v2))
                    .apply {
                        (binding as ReviewItemBaseBinding?)
                            ?.let {
                                // This links the rating view's inner RecyclerView to the row root
                                // through performClickOnTap. If the binding is null, the step is
                                // skipped.
                                it.ratingView.recyclerView.performClickOnTap(it.root)
                            }
                    }
            }
            LanbeTecViewType.ARTIST_REVIEW_EMPTY -> {
                LanbeTecEmptyViewHolder(
                    parent.inflateView(
                        R.layout.layout_artist_home_empty_view_with_title,
                    ),
                )
            }
        }
}
