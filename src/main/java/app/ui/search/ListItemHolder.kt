/*
 * Binds one list row by casting the item to the class paired with viewType and passing it to the
 * matching binding, then flushing pending bindings so the views update at once. Kinds 0 to 4 each
 * have their own item and binding types, and every other viewType is treated as a title item. A
 * null binding makes bind do nothing, while an item or binding of the wrong type throws
 * ClassCastException.
 */
package app.ui.search

import android.view.View
import androidx.databinding.ViewDataBinding
import app.binding2.ItemDataBinding
import app.binding2.ImageLabelBinding
import app.binding2.ImageViewBinding
import app.binding2.ProfileBinding
import app.binding2.StateItemBinding
import app.binding2.TitleItemBinding3
import app.ui.list2.BindingViewHolder
import app.photo.review.PhotoReviewSummaryItemViewModel
import app.ordercancel.OrderCancelInfo
import imageitem.ImageItemState
import titleitem.TitleItemState
import itemdata.ItemData

/**
 * View holder that binds one of several item types, chosen by [viewType],
 * to its data binding.
 */
class ListItemHolder(val viewType: Int, view: View) : BindingViewHolder<Any, ViewDataBinding>(view) {

    @Suppress("UNCHECKED_CAST")
    override fun bind(position: Int, item: Any) {
        when (viewType) {
            0 -> {
                // Only this branch compares before assigning; the other branches set their item on
                // every bind.
                val dataItem = item as SearchQuery
                (binding as ProfileBinding?)?.let {
                    // Assigns only when the item differs, so unchanged items do not trigger extra
                    // rebinding work (through the setter, which marks the binding dirty).
                    if (it.profile != dataItem) {
                        it.setProfile(dataItem)
                    }
                    // Runs even when the profile was unchanged, so any bindings still pending are
                    // applied.
                    it.executePendingBindings()
                }
            }
            1 -> {//review view
                // The cast only checks the type; the original item reference is what the binding
                // receives.
                val dataItem = item as PhotoReviewSummaryItemViewModel
                (binding as ImageViewBinding?)?.let {
                    it.setViewData(item)
                    it.executePendingBindings()
                }
            }
            2 -> {//state item
                val dataItem = item as OrderCancelInfo
                (binding as StateItemBinding?)?.let {
                    it.setState(dataItem)
                    it.executePendingBindings()
                }
            }
            3 -> {
                val dataItem = item as ImageItemState
                (binding as ImageLabelBinding?)?.let {
                    it.setViewModel(dataItem)
                    it.executePendingBindings()
                }
            }
            4 -> {
                val dataItem = item as ItemData
                (binding as ItemDataBinding?)?.let {
                    it.setViewData(dataItem)
                    it.executePendingBindings()
                }
            }
            else -> {//title item
                // Reached by any viewType other than 0 to 4.
                val dataItem = item as TitleItemState
                (binding as TitleItemBinding3?)?.let {
                    it.setItem(dataItem)
                    it.executePendingBindings()
                }
            }
        }
    }
}
