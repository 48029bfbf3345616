/*
 * Binds a ReviewExtractItem to two horizontally synced rows of keyword chips plus a review list.
 * bind rebuilds the chip rows and reattaches the item's impression tracker only when a different
 * item arrives, and each chip gets a KeywordClickListener that points back to this holder.
 * onViewBound posts an AI review impression once the view is mostly visible, and onRecycled
 * collapses the item.
 */
package app.search.reviewextract

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import app.binding2.AbstractScrollBinding
import app.binding2.TitleBinding4
import app.category.shortcut.BaseViewHolder
import app.impression.ViewBindListener
import app.keyword.KeywordState
import app.model.setThrottledClickListener
import app.search.result.adapter.Callback
import app.search.state.SearchResultsState
import app.ui.magazine.dpToPx
import app.util3.getBoundsInWindow
import app.util3.isMostlyVisible
import kr.zalnobex.me.idus.R
import ui.review.ReviewAdapter

class ReviewExtractViewHolder(
    view: View
) : BaseViewHolder(view), Callback, ViewBindListener
{
    val adapter = ReviewAdapter(
        R.layout.layout_search_result_review_extract_product_item
    )
    override fun bind(position: Int, item: Any?) {
        val collection = item as ReviewExtractItem
        val binding = binding as AbstractScrollBinding?
        val secondRow = collection.secondRow
        val recyclerView = binding?.list ?: return
        val syncedScroll = binding.syncedScroll
        // Same item rebound: only pending bindings run, so chips and scroll position survive.
        if (binding.mCollection != collection) {
            binding.setCollection(collection)
            // Clears any earlier attachment of the tracker before it is attached to this list
            // below.
            collection.snapHelper?.let {
                it.recyclerView = null
                it.detach()
            }
            // Scroll back to the start, since a reused view may carry an offset from a previous
            // item.
            syncedScroll.binding.scrollView.scrollX = 0
            syncedScroll.clearRows()
            val ctx = syncedScroll.context
            syncedScroll.setFirstRow(buildKeywordRow(ctx, collection.firstRow))
            // An empty second row leaves a single row of chips.
            if (secondRow.isNotEmpty()) {
                syncedScroll.setSecondRow(buildKeywordRow(ctx, secondRow))
            }
            // The holder's adapter is set once and reused for every later item.
            if (recyclerView.adapter == null) {
                recyclerView.adapter = adapter
            }
            collection.snapHelper?.attach(recyclerView, null)
        }
        binding.executePendingBindings()
    }

    override fun onViewBound(boundView: View) {
        // Posts only when isMostlyVisible passes with 0.5 for both thresholds; the event carries
        // every product keyword of the item.
        if (itemView.isMostlyVisible(0.5f, 0.5f, boundView.getBoundsInWindow())) {
            val binding = binding as AbstractScrollBinding?
            binding?.mCollection?.let { collection ->
                collection.eventHandler.postEvent(
                    SearchResultsState.AiReviewImpression(collection.products)
                )
            }
        }
    }
    fun buildKeywordRow(
        context: Context,
        items: ArrayList<KeywordState>
    ): LinearLayoutCompat {
        // Row padding is 16dp start, 8dp end and bottom, none on top.
        return LinearLayoutCompat(context).apply row@{
            setPadding(
                context.dpToPx(16),
                0,
                context.dpToPx(8f),
                context.dpToPx(8f)
            )
            // Chips are inflated without a parent and bound to their keyword; the click listener
            // gets this row so it can scroll the chip into view, and each chip gets an 8dp right
            // margin.
            items.forEach { keyword ->
                val chipBinding = TitleBinding4.inflate(
                    LayoutInflater.from(context),
                    null,
                    false
                ).apply {
                    viewModel = keyword
                    titleView.setThrottledClickListener(
                        KeywordClickListener(
                            viewModel = keyword,
                            holder = this@ReviewExtractViewHolder,
                            container = this@row,
                            binding = this
                        )
                    )
                }
                addView(chipBinding.root, LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                ).apply {
                    setMargins(0, 0, context.dpToPx(8f), 0)
                })
            }
        }
    }

    // Collapses the bound item so a reused view starts collapsed.
    override fun onRecycled() = with(binding as AbstractScrollBinding?) {
        this?.mCollection?.let { it.isExpanded.set(false) }
        Unit
    }
}
