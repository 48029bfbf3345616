/*
 * Turns a ProductsResponse into a ProductItemState for list display, filling every non-null field
 * with "", 0, 0f or an empty list when the response leaves it out. Badge labels become colored
 * spans, review data becomes a FilterState and several flags, and the sale state string is mapped
 * onto the ProductState enum. The caller supplies the event listener and the view-level flags
 * (image-only toggle, recommended, wishlisted, mine, best); everything else comes from the
 * response.
 */
package app.product.ui

import android.text.SpannableStringBuilder
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.databinding.ObservableBoolean
import app.event3.EntityEventListener
import app.mapper.toProfileSummary
import app.model.DecoratedStringFormatter
import app.model.DecoratedTextUtils.joinToCharSequenceDefault
import app.model.resizeImageUrl
import app.util3.toBooleanOrFalse
import app.util3.toColorOrNull
import app.badge2.BadgeItem
import kr.zalnobex.me.idus.api.model.product.ProductState
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.common.enums.ImageResolution
import app.ui.config.FilterState

/**
 * Stateless singleton; each call builds a new item. The default isShowOnlyImage is a fresh
 * ObservableBoolean per call, so items share the image-only toggle only when the caller passes the
 * same instance to each.
 */
object ProductItemStateFactory {
    /**
     * Factory method taking a [ProductsResponse] and creating a [ProductItemState] from it.
     *
     */
    fun createItemState(
        response: ProductsResponse,
        position: Int = 0,
        isShowOnlyImage: ObservableBoolean = ObservableBoolean(false),
        isRecommended: Boolean = false,
        eventNotifier: EntityEventListener,
        isWishlisted: Boolean = true,
        isMine: Boolean = false,
        isBest: Boolean = false,
    ): ProductItemState {
        // As local vals, these let null checks such as thumbNailBadgeInfo != null smart-cast the
        // uses that follow.
        val badges = response.badges
        // priceOrigin gates hasReview together with isSale and becomes discountRate, falling to 0F
        // when null.
        val priceOrigin = response.priceOrigin
        // saleRate feeds both isImageShown and ratingCount; a null saleRate gives false and 0.
        val saleRate = response.saleRate
        val thumbNailBadge = response.thumbNailBadge
        val thumbImageUrl = response.thumbImageUrl
        // When present, thumbNailBadgeInfo takes priority over thumbNailBadge for both the
        // background color and the label text.
        val thumbNailBadgeInfo = response.thumbNailBadgeInfo
        // A null review makes every review-derived field fall to "", 0 or 0f, leaves the summary
        // disabled and, since its contents are then empty, selected.
        val review = response.review

        // Computed once and reused for isImageShown and hasReview.
        val isSale = response.isSale.toBooleanOrFalse()
        // For the image, a null thumbImageUrl is resized as "", and if resizeImageUrl returns null
        // the raw URL, then "", is used. For reviews, count 3 gives an enabled summary,
        // isCouponAvailable true and stock 3, while count 0 or null disables the summary and makes
        // both false and 0. The background shows unless both thumbNailBadge labels and
        // thumbNailBadgeInfo are null, and a color that toColorOrNull cannot produce becomes 0.
        return ProductItemState(
            position = position,
            title = response.name,

            brandName = response.artistName ?: "",

            artistId = response.artistId ?: "",
            artistUuid = response.artistUuid ?: "",
            imageUrl = (thumbImageUrl ?: "").resizeImageUrl(ImageResolution.NORMAL_400) ?: thumbImageUrl ?: "",

            isBackgroundShown = !(thumbNailBadge?.labels == null && thumbNailBadgeInfo == null),

            backgroundColorRes = (
                    if (thumbNailBadgeInfo != null) thumbNailBadgeInfo.backgroundColor?.toColorOrNull(
                        "#000000"
                    ) ?: 0
                    else thumbNailBadge?.bgColor?.toColorOrNull("#99000000") ?: 0
                    ),

            labelsDescription = (
                    if (thumbNailBadgeInfo != null) buildSpannedString {
                        // A font color that toColorOrNull turns to null becomes 0 for the span.
                        color(thumbNailBadgeInfo.fontColor?.toColorOrNull("#ffffff") ?: 0) {
                            // A null label appends "", leaving an empty but still colored span.
                            append(thumbNailBadgeInfo.label ?: "")
                        }
                    } else (thumbNailBadge?.labels
                        ?: listOf()).joinTo(SpannableStringBuilder(), " ", transform = DecoratedStringFormatter(false))
                    ),

            thumbnailState = response.priceInfo.toProfileSummary(),

            isImageShown = isSale && (saleRate ?: 0) > 0,

            ratingCount = saleRate ?: 0,

            hasRating = response.priceSale != null,

            rating = response.priceSale?.toFloat() ?: 0F,

            hasReview = isSale && priceOrigin != null,

            discountRate = priceOrigin ?: 0F,

            hasBadges = !badges.isNullOrEmpty(),

            badges = badges?.map { badge ->
                BadgeItem(
                    badge.badgeType,
                    badge.label ?: "",
                    badge.badgeDisplayType,
                    badge.backgroundColor?.ifEmpty { null },
                    badge.fontColor?.ifEmpty { null },
                    badge.imageUrl,
                    badge.logValue,
                )
            } ?: listOf(),

            reviewSummary = FilterState(
                label = review?.contents ?: "",
                count = review?.count ?: 0,
                ratio = review?.rate ?: 0f,
                enabled = (review?.count ?: 0) > 0,
                selected = review?.contents.isNullOrEmpty(),
            ),

            isCouponAvailable = (review?.count ?: 0) > 0,
            stock = review?.count ?: 0,
            ratio = review?.rate ?: 0f,
            rateLabel = review?.rateLabel ?: "",
            isAdult = !review?.rateLabel.isNullOrEmpty(),
            sellerNoticeContents = review?.contents ?: "",
            descriptionText = (response.reviewExtract ?: listOf())
                .joinTo(SpannableStringBuilder(), "", transform = DecoratedStringFormatter(false)),
            isSelected = response.isFavorite.toBooleanOrFalse(),
            isWishlisted = isWishlisted,
            isImageOnly = isShowOnlyImage,
            isRecommended = isRecommended,
            data = response,
            eventNotifier = eventNotifier,

            shopName = response.ticketDealImageUrl ?: "",
            isGift = response.stock == 0,
            saleState = response
                .saleState
                ?.let {
                    // Enum.valueOf throws for any string that is not an exact, case-sensitive
                    // constant name; that failure becomes null here, so an unknown string and a
                    // missing saleState both end up as ProductState.ACTIVE.
                    try {
                        ProductState.valueOf(it)
                    } catch (e: Exception) {
                        null
                    }
                } ?: ProductState.ACTIVE,
            detailUrl = response.saleStateLabel ?: "",
            priceDisplayText = joinToCharSequenceDefault(response.differencePriceLabel),
            originalPriceText = joinToCharSequenceDefault(response.frequentlyPurchasedCountLabel),
            isEvent = response.hasAd.toBooleanOrFalse(),

            tagText = response.giftBoxImageUrl,
            isBest = isBest,
            isMine = isMine,
        )
    }
}
