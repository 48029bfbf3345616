/*
 * Shows a grid sheet of single-choice items from a view model. The binding layout is inflated once
 * in the constructor. Each setData call rebinds the model, clears the adapter, ensures one spacing
 * decoration and submits the model's items.
 */
package kr.jalveren.iduscommon.v2.widgets.sheet.select

import adapter.SingleSelectSheetAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import databinding.LayoutSingleSelectSheetBinding
import decoration.GridSpacingItemDecoration
import util.ActivityUtils
import app.category.viewmodel.SingleSelectSheetItemViewModel

class SingleSelectSheet(context: Context, attr: AttributeSet?) : FrameLayout(context, attr, 0) {
    lateinit var binding: LayoutSingleSelectSheetBinding
    var singleSelectSheetItemViewModel: SingleSelectSheetItemViewModel? = null
    val singleSelectSheetAdapter = SingleSelectSheetAdapter()

    init {
        // Inflated without a parent and then added as this frame's only child.
        binding = LayoutSingleSelectSheetBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
    }

    fun setData(singleSelectSheetItemViewModel: SingleSelectSheetItemViewModel) {
        this.singleSelectSheetItemViewModel = singleSelectSheetItemViewModel

        // Items are cleared before the new list is submitted, so items from the previous model are
        // dropped.
        singleSelectSheetAdapter.clearItems()

        binding.setData(singleSelectSheetItemViewModel)
        // Applies the binding now rather than on the next frame, so the layout reflects the new
        // model before the list is set.
        binding.executePendingBindings()

        val recyclerView = binding.recyclerView
        recyclerView.also {
            it.adapter = singleSelectSheetAdapter
            // The decoration is added only on the first call, so repeated setData calls don't
            // stack spacing. The recycler must already have a GridLayoutManager, or the cast
            // throws.
            if (it.itemDecorationCount == 0) {
                it.addItemDecoration(
                    GridSpacingItemDecoration(
                        (it.layoutManager as GridLayoutManager).spanCount,
                        it.context?.let { context ->
                            ActivityUtils.dpToPx(
                                context,
                                8
                            )
                        } ?: 0, false, false, 60
                    )
                )
            }
        }
        singleSelectSheetAdapter.submitList(singleSelectSheetItemViewModel.items)
    }

}
