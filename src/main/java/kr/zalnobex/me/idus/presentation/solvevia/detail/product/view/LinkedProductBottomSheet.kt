/*
 * Shows a detail screen's linked products as a grid inside a bottom sheet dialog. The constructor
 * inflates the layout, gives the view model to the binding, adds grid spacing and copies the view
 * model's items into the adapter once. While the dialog is started, the view model's onRefresh
 * callback sets the sheet's behavior state. onStop replaces that callback with a no-op.
 */
package kr.zalnobex.me.idus.presentation.solvevia.detail.product.view

import android.content.Context
import android.graphics.Color
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.BottomSheetLinkedProductBinding
import app.ui.spacing.LinkedProductItemDecoration
import dimension.dpToPixels
import kr.zalnobex.me.idus.R
import linkedproduct.LinkedProductAdapter
import linkedproduct.LinkedProductShowListener
import app.solvevia.detail.SolveViaDetailUi

internal class LinkedProductBottomSheet(
    context: Context,
    viewModel: SolveViaDetailUi
) : BottomSheetDialog(context, R.style.BottomSheetDialogTheme) {

    private val binding: BottomSheetLinkedProductBinding =
        BottomSheetLinkedProductBinding.inflate(layoutInflater).apply {
            // Hooks onRefresh up at construction, before onStart runs. The hook must exist here
            // because onStop later clears it and onStart sets it again.
            viewModel.onRefresh = this@LinkedProductBottomSheet::setBehaviorState
            setViewModel(viewModel)
        }

    private val adapter = LinkedProductAdapter()

    init {
        setContentView(binding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        window?.statusBarColor = Color.TRANSPARENT
        setOnShowListener(LinkedProductShowListener(this))
        with(binding.itemList) {
            adapter = this@LinkedProductBottomSheet.adapter
            // Guards against adding the same spacing twice. If a decoration were added a second
            // time, the gaps between items would be doubled.
            if (itemDecorationCount == 0) {

                // The span count comes from the list's layout manager, and the cast fails unless
                // the layout sets a GridLayoutManager. The 8dp and 16dp sizes fall back to 0 when
                // the list has no context. Spacing only applies to the ITEM view type.
                addItemDecoration(
                    LinkedProductItemDecoration(
                        (layoutManager as GridLayoutManager).spanCount,
                        this.context?.dpToPixels(8) ?: 0,
                        this.context?.dpToPixels(8) ?: 0,
                        listOf(LinkedProductViewType.ITEM.ordinal),
                        this.context?.dpToPixels(16) ?: 0
                    )
                )
            }
        }
        adapter.addItems(viewModel.items)
    }

    private fun setBehaviorState() {
        behavior.state =
            if (expandOnShow) {
                BottomSheetBehavior.STATE_HIDDEN
            } else {
                BottomSheetBehavior.STATE_EXPANDED
            }
    }

    override fun onStart() {
        super.onStart()
        // Sets the callback again on every start, because onStop replaced it with a no-op.
        binding.viewModel?.onRefresh = this::setBehaviorState
    }

    override fun onStop() {
        super.onStop()
        // Keeps the view model from changing the behavior of a dialog that is no longer visible.
        binding.viewModel?.onRefresh = {}
    }

    var expandOnShow = false
}
