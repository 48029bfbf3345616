/*
 * Shows a grid of single-choice items in a sheet. setData binds the given view model to the
 * inflated layout, attaches the shared ProductListAdapter to the RecyclerView and refills it from
 * selectableItems. The adapter is created once per view and reused on every setData call, so each
 * call starts by emptying it.
 */
package kr.zalnobex.me.idus.common.widget.select

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.recyclerview.widget.GridLayoutManager

import app.product.list.ProductListAdapter
import databinding.LayoutSingleSelectSheetBinding
import decoration.GridSpacingItemDecoration
import app.ui.magazine.dpToPx
import app.category.viewmodel.SingleSelectSheetItemViewModel

import kr.zalnobex.me.idus.R

/**
 * '단일 선택' 아이템들을 위한 바텀 시트 Layout
 */
class SingleSelectSheet(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    lateinit var binding: LayoutSingleSelectSheetBinding
    val singleSelectSheetAdapter = ProductListAdapter(R.layout.item_single_select)
    var singleSelectSheetItemViewModel: SingleSelectSheetItemViewModel? = null

    init {
        binding = LayoutSingleSelectSheetBinding.inflate(
            LayoutInflater.from(context)
        )
        addView(binding.root)
    }

    fun setData(singleSelectSheetItemViewModel: SingleSelectSheetItemViewModel) {
        this.singleSelectSheetItemViewModel = singleSelectSheetItemViewModel
        // Clearing first keeps items from an earlier setData call from piling up under the new
        // ones.
        singleSelectSheetAdapter.clearItems()
        binding.run {
            data = singleSelectSheetItemViewModel
            // Applies the new binding data at once, before the list below is set up.
            executePendingBindings()
            with(recyclerView) {
                adapter = singleSelectSheetAdapter
                // setData can run many times on one view, and this check adds the spacing
                // decoration only once. Without it the gaps would grow with each call.
                if (itemDecorationCount == 0) {
                    addItemDecoration(
                        GridSpacingItemDecoration(
                            (layoutManager as GridLayoutManager).spanCount, // recyclerView.layoutManager가 GridLayoutManager가 아니면 바로 예외 처리.
                            context?.dpToPx(8) ?: 0,
                            includeEdge = false,
                            lastRowBottom = 60
                        )
                    )
                }
            }
        }
        singleSelectSheetAdapter.addItems(singleSelectSheetItemViewModel.selectableItems)
    }
}
