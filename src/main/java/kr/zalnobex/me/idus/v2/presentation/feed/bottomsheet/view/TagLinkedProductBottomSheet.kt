/*
 * Shows a bottom sheet dialog that lists a view model's tagged products. The constructor inflates
 * and binds the layout and hands the view model a callback that expands or hides the sheet. It
 * then fills a list adapter from viewModel.products. Showing is handled by a
 * TagLinkedProductShowListener that receives the sheet itself.
 */
package kr.zalnobex.me.idus.v2.presentation.feed.bottomsheet.view

import android.content.Context
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.b_2
import databinding.BottomSheetTagProductBinding
import decoration.InsetDividerItemDecoration
import kr.zalnobex.me.idus.R
import tagproduct.TagLinkedProductAdapter
import tagproduct.TagLinkedProductShowListener
import tagproductviewmodel.TagLinkedProductViewModel
import app.ui.magazine.DimensionUtils

class TagLinkedProductBottomSheet(
    context: Context,
    viewModel: TagLinkedProductViewModel
) : b_2(context, R.style.BottomSheetDialogTheme) {

    val binding: BottomSheetTagProductBinding
    /**
     * Starts false and is only read in this class; code holding the sheet can change it because it
     * is public.
     */
    var expanded = false

    init {
        binding = BottomSheetTagProductBinding.inflate(layoutInflater).also { tagProductBinding ->
            this::dismiss
            // The view model expands or hides the sheet through this reference, so it keeps a
            // reference to the sheet.
            viewModel.onSetBehaviorState = this::setBehaviorState
            tagProductBinding.viewModel = viewModel
        }
        val tagLinkedProductsAdapter = TagLinkedProductAdapter()
        setContentView(binding.root)

        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // A status bar color of 0 is fully transparent.
        window?.statusBarColor = 0
        setOnShowListener(TagLinkedProductShowListener(this))

        binding.recyclerView.apply {
            adapter = tagLinkedProductsAdapter

            // The divider is added only when none is present, so repeating this setup does not
            // stack dividers; if the drawable cannot be loaded, no divider is added.
            if (itemDecorationCount == 0) {
                ContextCompat.getDrawable(context, R.drawable.divider_f5f5f5_1dp)?.let { drawable ->
                    addItemDecoration(
                        InsetDividerItemDecoration(context, DimensionUtils.dpToPx(context, 15), drawable)
                    )
                }
            }
        }

        // The list is submitted once here; nothing in this class submits a new one.
        tagLinkedProductsAdapter.submitList(viewModel.products)
    }

    /**
     * Chooses the state from the expanded flag: false, the default, gives STATE_EXPANDED, and true
     * gives STATE_HIDDEN.
     */
    private fun setBehaviorState() {
        g().F(if (expanded) BottomSheetBehavior.STATE_HIDDEN else BottomSheetBehavior.STATE_EXPANDED)
    }
}
