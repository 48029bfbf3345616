package review

import android.view.View
import androidx.databinding.ViewDataBinding
import app.binding2.ItemWritableReviewBinding
import app.binding2.ModelBinding
import app.ui.list2.BindingViewHolder
import app.ui.singleitem.ItemState
import reviewitem.ReviewItemUiModel

/**
 * Row holder shared by two lists; [viewType] picks the model and binding cast. Kind 2 is the round category chip
 * (app.ui.singleitem.SingleItemFactory): an ItemState bound through the chip's ModelBinding, as
 * listitems.BindingViewHolder binds the same chip. Kind 6 is the writable review row of app.review.item.ViewTypeFactory(2)
 * (item_writable_review, reviewitem.ReviewItemUiModel rows), bound through app.binding2.ItemWritableReviewBinding.
 */
class WritableReviewViewHolder(val viewType: Int, view: View) : BindingViewHolder<Any, ViewDataBinding>(view) {

    override fun bind(position: Int, item: Any) {
        when (viewType) {
            2 -> (binding as ModelBinding?)?.apply {
                setModel(item as ItemState)
                executePendingBindings()
            }
            6 -> (binding as ItemWritableReviewBinding?)?.apply {
                setItem(item as ReviewItemUiModel)
                executePendingBindings()
            }
            else -> Unit
        }
    }
}
