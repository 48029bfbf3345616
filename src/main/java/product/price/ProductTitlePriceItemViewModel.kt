/*
 * Title and price row model for the product detail list. Constructor values feed presence flags
 * that are computed once; these decide which of the three prices and four badge groups show, and
 * they are exposed again as plain fields under the names the row's binding reads. The share
 * tooltip's shown state is the one observable flag, shared between its own field and the overlay
 * field.
 */
package product.price

import android.text.SpannableStringBuilder
import androidx.camera.core.impl.o_2
import androidx.databinding.ObservableBoolean
import app.badge2.BadgeItem
import detailtype.DetailViewItem
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType
import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.ProductDetailViewModel

/**
 * As a data class, its equality and toString cover only the constructor values, not the derived
 * fields.
 */
data class ProductTitlePriceItemViewModel(
    val productName: String,
    val badges: List<BadgeItem>,
    val topPrice: CharSequence,
    val topPriceBadge: List<BadgeItem>,
    val middlePrice: CharSequence,
    val middlePriceBadge: List<BadgeItem>,
    val bottomPrice: CharSequence,
    val bottomPriceBadge: List<BadgeItem>,
    val hasDetailPriceInfo: Boolean,
    val shareTooltipMessage: SpannableStringBuilder,
    val eventNotifier: ProductDetailViewModel
) : DetailViewItem {
    /**
     * Two rows with the same product name get the same id.
     */
    override val itemId = "${o_2.f(this).name}${productName}"

    val hasBadges = badges.isNotEmpty()
    val hasShareTooltipMessage = shareTooltipMessage.isNotEmpty()
    /**
     * Starts shown when there is a tooltip message; overlayEnabled below is this same object, so
     * setting either one changes both.
     */
    val shareTooltip = ObservableBoolean(hasShareTooltipMessage)
    val hasTopPrice = topPrice.isNotEmpty()
    val hasTopPriceBadge = topPriceBadge.isNotEmpty()
    val hasMiddlePrice = middlePrice.isNotEmpty()
    val hasMiddlePriceBadge = middlePriceBadge.isNotEmpty()
    val hasBottomPrice = bottomPrice.isNotEmpty()
    val hasBottomPriceBadge = bottomPriceBadge.isNotEmpty()
    /**
     * The middle price shows only when there is no bottom price; for example, a middle price of
     * "10,000" with an empty bottom price and detail info on gives true, while any bottom price
     * gives false.
     */
    val showMiddlePrice = !hasBottomPrice && hasMiddlePrice && hasDetailPriceInfo
    val showBottomPriceDetail = hasBottomPrice && hasDetailPriceInfo
    val isExpanded = ObservableBoolean(false)

    val lazyValue = lazy { false }

    // The names the title/price row's binding (app.binding2.ProductDetailBinding8) reads: the product's badges and name,
    // the top (sale) price with its badges, the middle and bottom prices with theirs; the share tooltip is its overlay.
    // The row's price label, spacers and confirm button have no counterpart in this model and stay hidden.
    @JvmField val name: String = productName
    @JvmField val firstBadges: List<BadgeItem> = badges
    @JvmField val firstBadgesVisible: Boolean = hasBadges
    /**
     * A new builder that copies topPrice's text and spans.
     */
    @JvmField val price: SpannableStringBuilder = SpannableStringBuilder(topPrice)
    @JvmField val secondBadges: List<BadgeItem> = topPriceBadge
    @JvmField val secondBadgesVisible: Boolean = hasTopPriceBadge
    @JvmField val subtitle: CharSequence = middlePrice
    @JvmField val thirdBadges: List<BadgeItem> = middlePriceBadge
    @JvmField val thirdBadgesVisible: Boolean = hasMiddlePriceBadge
    @JvmField val detail: CharSequence = bottomPrice
    @JvmField val fourthBadges: List<BadgeItem> = bottomPriceBadge
    @JvmField val fourthBadgesVisible: Boolean = hasBottomPriceBadge
    @JvmField val priceLabel: CharSequence = ""
    @JvmField val priceLabelVisible: Boolean = false
    @JvmField val leftSpacerVisible: Boolean = false
    @JvmField val rightSpacerVisible: Boolean = false
    @JvmField val confirmVisible: Boolean = false
    @JvmField val confirmLabelVisible: Boolean = false
    @JvmField val overlayEnabled: ObservableBoolean = shareTooltip
    /**
     * Fixed at construction, unlike overlayEnabled, which can change later.
     */
    @JvmField val overlayVisible: Boolean = hasShareTooltipMessage

    override val viewType2: DetailViewType get() = o_2.f(this)

    override val viewType: Int get() = o_2.f(this).ordinal
}
