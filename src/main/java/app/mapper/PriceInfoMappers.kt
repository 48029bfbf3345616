package app.mapper

import app.badge2.BadgeItem
import app.profile.ProfileSummary
import kr.zalnobex.me.idus.api.model.product.ProductPriceInfo

/**
 * The price state of a product item: sale price, discount rate and price badges. A missing price
 * info gives a zero price and rate and no badges.
 */
fun ProductPriceInfo?.toProfileSummary(): ProfileSummary = ProfileSummary(
    this?.salePrice ?: 0L,
    this?.discountRate ?: 0,
    "",
    0L,
    this?.badges?.map { badge ->
        BadgeItem(
            badge.badgeType,
            badge.label ?: "",
            badge.badgeDisplayType,
            badge.backgroundColor?.ifEmpty { null },
            badge.fontColor?.ifEmpty { null },
            badge.imageUrl,
            badge.logValue,
        )
    } ?: emptyList()
)
