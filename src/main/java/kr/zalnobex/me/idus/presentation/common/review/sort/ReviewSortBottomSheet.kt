/*
 * Shows a bottom sheet that lists the given sort options as filter action rows. Each row gets the
 * review view model as its event notifier and the sheet's dismiss as its onClick. The rows are
 * built once when the sheet is created.
 */
package kr.zalnobex.me.idus.presentation.common.review.sort

import android.content.Context

import com.google.android.material.bottomsheet.BottomSheetDialog

import kr.zalnobex.me.idus.R

import app.binding2.ImageRecyclerBinding
import app.review.item.ViewTypeFactory
import app.review.viewmodel.ProductReviewViewModel
import sort.BottomSheetShowListener
import app.ui.sort.SortOption
import quickfilter.FilterActionItem

class ReviewSortBottomSheet(
    context: Context,
    sortItems: List<SortOption>,
    eventNotifier: ProductReviewViewModel
) : BottomSheetDialog(context, R.style.BottomSheetDialogTheme) {

    private val adapter = ViewTypeFactory(3)

    init {
        val binding = ImageRecyclerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Tapping the image view closes the sheet.
        binding.imageView.setOnClickListener {
            dismiss()
        }

        binding.recyclerView.adapter = adapter

        setOnShowListener(BottomSheetShowListener(this))

        adapter.addItems(
            sortItems.map {
                FilterActionItem(
                    key = it.value ?: "",
                    label = it.title ?: "",
                    type = it.value ?: "",
                    description = "",
                    selected = it.selected.get(),
                    onClick = ::dismiss,
                    eventNotifier = eventNotifier
                )
            }
        )
    }
}
