/*
 * Holds the display values for one product list item, built from a ProductsResponse by
 * ProductItemStateFactory, which also keeps the raw response as data. The selected state lives in
 * an ObservableBoolean seeded from the constructor, so bindings can watch it change. The click
 * methods report back through eventNotifier by posting a ProductEvent that carries this item.
 */
package app.product.ui

import android.text.SpannableStringBuilder
import androidx.databinding.ObservableBoolean
import app.badge2.BadgeItem
import app.event3.EntityEventListener
import app.profile.ProfileSummary
import app.ui.config.FilterState
import kr.zalnobex.me.idus.api.model.product.ProductState
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

/**
 * isSelected is a plain constructor parameter, not a property; it only seeds isSelectedObservable,
 * and later selection changes go through that observable.
 */
class ProductItemState(
    val position: Int,
    val title: String,
    val brandName: String,
    val artistId: String,
    val artistUuid: String,
    val imageUrl: String,
    val isBackgroundShown: Boolean,
    val backgroundColorRes: Int,
    val labelsDescription: CharSequence,
    val thumbnailState: ProfileSummary,
    val isImageShown: Boolean,

    val ratingCount: Int,
    val hasRating: Boolean,
    val rating: Float,
    val hasReview: Boolean,
    val discountRate: Float,

    val hasBadges: Boolean,
    val badges: List<BadgeItem>,

    val reviewSummary: FilterState,

    val isCouponAvailable: Boolean,
    val stock: Int,
    val ratio: Float,
    val rateLabel: String,
    val isAdult: Boolean,
    val sellerNoticeContents: String,
    val descriptionText: SpannableStringBuilder,

    isSelected: Boolean,
    val isWishlisted: Boolean,

    val isImageOnly: ObservableBoolean,
    val isRecommended: Boolean?,

    val data: ProductsResponse,

    val eventNotifier: EntityEventListener,

    val shopName: String,
    val isGift: Boolean,
    val saleState: ProductState,
    val detailUrl: String,
    val priceDisplayText: CharSequence,
    val originalPriceText: CharSequence,
    val isEvent: Boolean,

    val tagText: String?,
    val isMine: Boolean?,
    val isBest: Boolean?,
) {
    /**
     * Data binding observers are notified when this is set, unlike the plain val fields, which
     * never change after construction.
     */
    val isSelectedObservable = ObservableBoolean(isSelected)

    /** The product response under the name the list view models and callbacks read it by. */
    val productResponse: ProductsResponse
        get() = data

    /**
     * position is the value fixed at construction, so the event carries it even if the list has
     * since moved the item.
     */
    fun postItemClick() {
        eventNotifier.onEntityUpdated(ProductEvent.ItemSelected(this, position))
    }

    /**
     * A buy click posts ShowDetails rather than ItemSelected, and carries no position.
     */
    fun postBuyClick() {
        eventNotifier.onEntityUpdated(ProductEvent.ShowDetails(this))
    }

    /**
     * Computed once at construction; an empty priceDisplayText, such as from a null label, gives
     * false.
     */
    val hasPriceText = priceDisplayText.isNotEmpty()

    val hasOriginalPriceText = originalPriceText.isNotEmpty()
}
