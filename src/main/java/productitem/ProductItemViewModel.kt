package productitem

import androidx.databinding.ObservableBoolean
import app.event3.BaseEventViewModel

/**
 * One product image of a product image row (ProductImageItemBinding, an ImageBinding3): the image [code] (its url),
 * whether the image shows ([visible]), and the item id that a tap posts to [notifier] as ProductItemEvent.Code.
 */
class ProductItemViewModel(
    @JvmField val itemId: String,
    @JvmField val code: String?,
    isVisible: Boolean,
    @JvmField val notifier: BaseEventViewModel
) {
    @JvmField
    val visible = ObservableBoolean(isVisible)
}
