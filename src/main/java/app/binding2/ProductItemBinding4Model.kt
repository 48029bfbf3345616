package app.binding2

import androidx.databinding.ObservableBoolean
import app.product.ui.ProductItemState
import app.profile.ProfileSummary
import kr.zalnobex.me.idus.api.model.product.ProductState

/*
 * The product card of layout_list_card_2 (ProductItemBinding4) reads its item under the names of the card's own
 * state; the item it is given is the listed app.product.ui.ProductItemState (ProductHolder, BadgeViewHolder), built by
 * ProductItemStateFactory from a ProductsResponse. These are those names over the listed state: what
 * ProductItemStateFactory puts into each member, and the response itself ([ProductItemState.data]) where the state
 * keeps no member for it. The card's close, option and compact variants have no counterpart in the listed state:
 * those parts stay hidden.
 */

/** The thumbnail label (the response's thumbnail badge text) over the card image. */
internal val ProductItemState.label: CharSequence get() = labelsDescription

/** The label's background, an ARGB colour (the thumbnail badge's colour). */
internal val ProductItemState.labelColor: Int get() = backgroundColorRes

internal val ProductItemState.isLabelShown: Boolean get() = isBackgroundShown

/** The small image badge over the card: the response's gift box image, empty when there is none. */
internal val ProductItemState.badgeImageUrl: String get() = tagText.orEmpty()

/** The ad mark: the response's has_ads. */
internal val ProductItemState.isBadgeShown: Boolean get() = isEvent

internal val ProductItemState.isBadgesShown: Boolean get() = hasBadges

internal val ProductItemState.productName: String get() = title

/** The artist name under the product name. */
internal val ProductItemState.subtitle: CharSequence get() = brandName

internal val ProductItemState.isSubtitleShown: Boolean get() = brandName.isNotEmpty()

/** The review extract. */
internal val ProductItemState.description: CharSequence get() = descriptionText

internal val ProductItemState.isDescriptionShown: Boolean get() = descriptionText.isNotEmpty()

/** The review row: the review's text, rate and count (ProductItemStateFactory puts them into these members). */
internal val ProductItemState.reviewText: String get() = sellerNoticeContents

internal val ProductItemState.starRating: Float get() = ratio

internal val ProductItemState.reviewCount: Int get() = stock

internal val ProductItemState.isRatingShown: Boolean get() = isCouponAvailable

/** The hooking message, shown by the compact card only. */
internal val ProductItemState.infoText: String? get() = data.hookingMessage

internal val ProductItemState.isCompactLayout: Boolean get() = false

internal val ProductItemState.state: ProductState get() = saleState

/** The sale status label, shown when the product is not on sale (state other than ACTIVE). */
internal val ProductItemState.stateText: String? get() = data.saleStateLabel

internal val ProductItemState.isFavoriteShown: Boolean get() = isWishlisted

internal val ProductItemState.isFavorite: ObservableBoolean get() = isSelectedObservable

/** The "image only" switch of the list hides the card's info part. */
internal val ProductItemState.isInfoHidden: ObservableBoolean get() = isImageOnly

/** The price summary the included price-info binding shows (TagFlowBinding.setHeader). */
internal val ProductItemState.priceInfo: ProfileSummary get() = thumbnailState

/** The rank shown by the best lists. */
internal val ProductItemState.index: Int get() = position

internal val ProductItemState.isRankShown: Boolean? get() = isBest

internal val ProductItemState.shopLogoUrl: String? get() = null

internal val ProductItemState.isOptionShown: Boolean? get() = null

internal val ProductItemState.isCloseShown: Boolean get() = false
