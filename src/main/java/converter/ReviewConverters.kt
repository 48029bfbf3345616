package converter

import app.product.info.ProductSummary
import badge.BadgeMapper
import kr.zalnobex.me.idus.api.model.review.list.ReviewListItem

/**
 * The writer header of a review-list review, as the review row's avatar binding (RatingItemBinding, set from
 * ReviewInfo.info) shows it: the writer's name and picture, the review's rate (ReviewInfo.hasRating reads it) and its
 * badges (whose log values the row's click sends). The summary's second line (brand) carries the review date.
 */
fun ReviewListItem.toIDusData(): ProductSummary =
    ProductSummary(
        writerName,
        createdDate,
        writerImageUrl,
        rate ?: 0f,
        BadgeMapper.toBadgeItemList(badges)
    )
