package app.recommend4

import androidx.databinding.ObservableBoolean
import app.event3.BaseEventViewModel

/**
 * A recommended product tile of the order list's recommendation row (recommend2.RecommendItem.products, shown by
 * RecommendViewHolder's default type through the generated ImageTextsBinding3 / ProductFavoriteBinding), with the fields
 * that binding reads: the image, the price text, the rating, the delivery share and whether to show it, the favourite
 * flag it follows, and [events], the view model its favourite and share clicks are emitted to.
 */
class ProductItem2(
    @JvmField val imageUrl: String?,
    @JvmField val price: String?,
    @JvmField val rating: Double,
    @JvmField val deliveryPercent: Int,
    @JvmField val deliveryVisible: Boolean,
    @JvmField val events: BaseEventViewModel
) {
    @JvmField
    val isFavorite = ObservableBoolean(false)
}
