/*
 * Shows best reviews in a snapping RecyclerView. setViewModel rebinds on every call. It chooses
 * vertical layout for STAR reviews and horizontal layout otherwise, and swaps the spacing
 * decoration to match. After layout it refills the adapter and sizes each item.
 */
package kr.jalveren.clazz.online.client.ui.detail.views.item.review

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.OnlineClassDetailBestReviewComponentBinding
import decoration.ItemDecoration
import app.ui.magazine.DimensionUtils
import kr.zalnobex.me.idus.R
import ui.review.ReviewAdapter
import review.ReviewViewModel
import snap.ItemSnapHelper

class BestReviewComponent(
    context: Context,
    attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet, 0) {

    companion object {

        /**
         * Reads view.width, so it must run after layout. setViewModel posts it for that reason.
         */
        fun updateItems(view: BestReviewComponent, viewModel: ReviewViewModel) {

            view.reviewAdapter.also {

                it.clearItems()
                it.addItems(viewModel.items)
                it.notifyDataSetChanged()


                // With more than one item, each item is multipleItemWidth wide. A single item
                // fills the width minus the head and tail space on both sides. Example: a width of
                // 1080 with a head/tail space of 54 gives 1080 - 108 = 972.
                viewModel.items.forEach { item ->

                    item.width.set(
                        when (viewModel.items.size > 1) {

                            true -> {
                                view.multipleItemWidth
                            }

                            false -> {
                                view.width - view.itemHeadTailSpace * 2
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * Remembers the added decoration so the next setViewModel can remove it. Without this,
     * decorations would pile up across calls.
     */
    private var itemDecoration: ItemDecoration? = null

    /**
     * Declared before binding because binding's initializer attaches this adapter. If it were
     * declared after, the adapter would still be null when binding is initialized.
     */
    private val reviewAdapter = ReviewAdapter()

    private val binding: OnlineClassDetailBestReviewComponentBinding =
        DataBindingUtil.inflate<OnlineClassDetailBestReviewComponentBinding>(
            LayoutInflater.from(context),
            R.layout.online_class_detail_best_review_component,
            this,
            true,
            null
        ).apply {

            recyclerView.adapter = reviewAdapter

            // Attaches ItemSnapHelper to the review list.
            ItemSnapHelper().apply {

                enabled = true

            }.also { snapHelper ->

                snapHelper.attachToRecyclerView(recyclerView)
            }
        }

    private val multipleItemWidth by lazy {
        DimensionUtils.dpToPx(context, 240)
    }

    private val itemSpace by lazy {
        DimensionUtils.dpToPx(context, 12)
    }

    private val itemHeadTailSpace by lazy {
        DimensionUtils.dpToPx(context, 18)
    }

    fun setViewModel(viewModel: ReviewViewModel?) {

        binding.setViewModel(viewModel)
        // A null model still clears the binding, but the layout and items stay as they were.
        viewModel ?: return

        (binding.recyclerView.layoutManager as? LinearLayoutManager)?.also {

            it.setOrientation(
                when (viewModel.viewType) {

                    ReviewViewType.STAR -> LinearLayoutManager.VERTICAL
                    else -> LinearLayoutManager.HORIZONTAL
                }
            )
        }

        // Drop the previously added decoration before a new one may be added
        itemDecoration?.let { decoration ->

            binding.recyclerView.removeItemDecoration(decoration)
        }

        // STAR lists are vertical and get no spacing decoration. The other types get itemSpace
        // between items and itemHeadTailSpace at the ends.
        if (viewModel.viewType != ReviewViewType.STAR) {

            ItemDecoration(itemSpace, itemHeadTailSpace).also {

                binding.recyclerView.addItemDecoration(it)
                itemDecoration = it
            }
        }

        binding.recyclerView.post {
            updateItems(this, viewModel)
        }

        binding.executePendingBindings()
    }
}
