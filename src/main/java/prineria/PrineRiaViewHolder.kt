package prineria

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.model.ItemState
import app.model.setThrottledClickListener
import app.gift.customengraving.CustomEngravingListAdapter
import databinding.LayoutGiftShopCustomEngravingCategoryItemBinding
import app.binding2.ScrollListBinding2
import app.ui.magazine.DimensionUtils
import kr.zalnobex.me.idus.presentation.gift.shop.item.customengraving.item.product.CustomEngravingListViewType
import spacing.SpacingItemDecoration
import dornebex.ActionViewHolderBase

/**
 * Binds a PrineRia section into a scroll-list layout. The layout holds up to two horizontal rows
 * of category chips, built in code, and a grid RecyclerView filled from the section's items.
 * Binding the same section again only flushes pending bindings. Binding a new section stops the
 * previous section's tracker, rebuilds the rows, wires the adapter, span lookup and spacing on
 * first use, and refills the adapter. Each chip's title click goes to a ClickDispatcher of kind 0,
 * which uses this holder's binding to scroll to the chip.
 */
class PrineRiaViewHolder(itemView: View) :
    ActionViewHolderBase(itemView) {

    /**
     * One adapter per holder, reused across binds. It is set on the RecyclerView only when the
     * view has no adapter yet.
     */
    val categoryAdapter = CustomEngravingListAdapter()

    // The see-more cell takes two spans, every other cell one
    val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // If looking up the view type throws, the cell gets one span instead of breaking
            // layout.
            return try {
                when (categoryAdapter.getItemViewType(position)) {
                    CustomEngravingListViewType.SEE_MORE.ordinal -> 2
                    else -> 1
                }
            } catch (e: Exception) {
                1
            }
        }
    }

    override fun bind(position: Int, item: Any) {
        val section = item as PrineRia
        val topRow = section.topRow
        val bottomRow = section.bottomRow
        val binding = viewBinding as ScrollListBinding2?
        if (binding != null) {
            val rv = binding.recyclerView
            // Rows and list are rebuilt only when another section gets bound
            if (binding.viewModel != section) {
                // The old section's tracker is detached and stopped before this reused view is
                // given to the new section.
                val carouselState = binding.viewModel?.carouselState
                if (carouselState != null) {
                    carouselState.recyclerView = null
                    carouselState.stopListening()
                }
                binding.setItems(section)
                with(binding.scrollView) {
                    // Resetting scrollX keeps a reused view from opening partway through the
                    // previous section's rows.
                    this.binding.horizontalScrollView.scrollX = 0
                    clearRows()
                    val context = this.context
                    setFirstRow(createCategoryRow(context, topRow))
                    // clearRows runs first, so when bottomRow is empty no stale second row is left
                    // behind.
                    if (bottomRow.isNotEmpty()) {
                        val context_ = this.context
                        setSecondRow(createCategoryRow(context_, bottomRow))
                    }
                }
                if (rv.adapter == null) {
                    rv.setAdapter(categoryAdapter)
                }
                (rv.layoutManager as? GridLayoutManager)?.let {
                    it.spanSizeLookup = spanSizeLookup
                }
                // The guard stops a recycled view from stacking one more decoration on each
                // rebind. Spacing is 8dp left, 16dp right and 12dp top.
                if (rv.itemDecorationCount == 0) {
                    val leftSpace = DimensionUtils.dpToPx(rv.context, 8f).toInt()
                    val rightSpace = DimensionUtils.dpToPx(rv.context, 16f).toInt()
                    val topSpace = DimensionUtils.dpToPx(rv.context, 12f).toInt()
                    rv.addItemDecoration(SpacingItemDecoration(leftSpace, rightSpace, topSpace))
                }
                // The adapter is cleared before refilling, so it shows only this section's
                // entries.
                categoryAdapter.clearItems()
                categoryAdapter.addItems(section.items)
                section.carouselState?.attach(rv, null)
            }
            // Runs on every bind, including rebinds of the same section.
            binding.executePendingBindings()
        }
    }

    /**
     * Builds one horizontal row with 16dp start, 0 top, 8dp end and 8dp bottom padding, and adds
     * one chip per item. Each chip gets an 8dp end margin, so a row of 3 chips has 3 such margins.
     */
    fun createCategoryRow(
        container: Context,
        list: ArrayList<ItemState>,
    ): LinearLayoutCompat {
        val row = LinearLayoutCompat(container).apply {
            val horizontalPadding = DimensionUtils.dpToPx(container, 16f).toInt()
            val verticalPadding = 0
            val endPadding = DimensionUtils.dpToPx(container, 8f).toInt()
            val bottomPadding = DimensionUtils.dpToPx(container, 8f).toInt()

            setPadding(horizontalPadding, verticalPadding, endPadding, bottomPadding)
        }
        list.forEach {
            // Inflated with no parent. The layout params are supplied when the chip is added to
            // the row.
            val rowItem = LayoutGiftShopCustomEngravingCategoryItemBinding.inflate(
                LayoutInflater.from(container),
                null,
                false
            ).apply {
                item = it
                // Passes the item, this holder, the row and the chip binding in the order that
                // ClickDispatcher's kind 0 branch casts them.
                tvTitle.setThrottledClickListener(
                    ClickDispatcher(
                        it, this@PrineRiaViewHolder,
                        row, this, 0
                    )
                )
            }
            row.addView(
                rowItem.root,
                LinearLayoutCompat.LayoutParams(
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, 0, DimensionUtils.dpToPx(container, 8f).toInt(), 0)
                }
            )
        }
        return row
    }
}
