/*
 * Shows a bottom sheet dialog that lists a view model's products and artists in one RecyclerView.
 * The view model is given a callback that toggles the sheet between expanded and hidden. With
 * products present, the sheet uses a two-column grid, spaces only the product rows and adds extra
 * margin above the bottom space. Otherwise it uses a linear list with even spacing. Artists follow
 * any products in the same adapter.
 */
package kr.zalnobex.me.idus.presentation.talk.detail.bottomsheet.view

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import bottomsheetmodel.DrawingUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.BottomSheetTalkDetailBinding
import app.ui.spacing.LinkedProductItemDecoration
import decoration.SpacingItemDecoration
import dimension.dpToPixels
import kr.zalnobex.me.idus.R
import normerio.BottomSheetItemAdapter
import normerio.BottomSheetShowListener

class TelriRoBottomSheet(context: Context, viewModel: DrawingUtils) : BottomSheetDialog(
    context,
    R.style.BottomSheetDialogTheme
) {
    val binding: BottomSheetTalkDetailBinding =
        BottomSheetTalkDetailBinding.inflate(layoutInflater).also {
            // Handed over during inflation so the view model can toggle the sheet later.
            viewModel.bottomSheetCallback = ::setBehaviorState
            it.viewModel = viewModel
        }

    /**
     * 24dp in pixels, or 0 when the conversion yields null.
     */
    private val topMargin by lazy { context.dpToPixels(24) ?: 0 }
    private val adapter = BottomSheetItemAdapter()

    var isExpanded: Boolean = false

    init {

        val products = viewModel.productItems
        val artists = viewModel.artistItems

        setContentView(binding.root)

        setCancelable(true)
        setCanceledOnTouchOutside(true)

        this.window?.run {
            statusBarColor = Color.TRANSPARENT
        }

        setOnShowListener(BottomSheetShowListener(this))

        binding.recyclerView.run {
            adapter = this@TelriRoBottomSheet.adapter

            if (products.isNotEmpty()) {
                layoutManager = GridLayoutManager(this.context, 2)
                addItemDecoration(
                    LinkedProductItemDecoration(
                        spanCount = (layoutManager as GridLayoutManager).spanCount,
                        spacing = this.context?.dpToPixels(8) ?: 0,
                        edgeSpacing = this.context?.dpToPixels(8) ?: 0,
                        viewTypes = listOf(BottomSheetItemViewType.PRODUCT.ordinal),
                        verticalSpacing = 0
                    )
                )

                // The extra top margin is applied only when products are shown.
                binding.buttonBottomSpace.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    this.topMargin = this@TelriRoBottomSheet.topMargin
                }

                this@TelriRoBottomSheet.adapter.addItems(products)
            } else {
                layoutManager = LinearLayoutManager(this.context)
                addItemDecoration(SpacingItemDecoration(topMargin, topMargin))
            }

            // Runs in both branches; with products, the artists come after them in the same grid.
            this@TelriRoBottomSheet.adapter.addItems(artists)
        }
    }

    // Hides the sheet when it is expanded, otherwise expands it
    private fun setBehaviorState() {
        // Acts on isExpanded as set by BottomSheetStateCallback, since this class never writes it.
        behavior.state =
            if (isExpanded) BottomSheetBehavior.STATE_HIDDEN else BottomSheetBehavior.STATE_EXPANDED
    }
}
