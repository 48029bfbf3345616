package app.review.summary

import app.event3.EntityEventListener
import app.productlist.ProductInfo2
import kr.zalnobex.me.idus.api.model.review.list.ReviewListResponse

/**
 * The review list's review-type filter chip (ReviewListBinding2's giftFilterChipBinding, shown only while this is
 * non-null), built from the response's first review_type_filters entry: the chip shows the entry's text and item
 * count (SelectableItemBinding reads thumbnailUrl and position), and its value is what the next page request sends
 * while the chip is selected (ProductReviewViewModel.requestNextPage reads title). A tap posts
 * ProductListItem.ItemSelected to [notifier]. Null when the response has no review type filter.
 */
fun createReviewSummary(
    productUuid: String,
    artistUuid: String,
    response: ReviewListResponse,
    notifier: EntityEventListener
): ProductInfo2? {
    val filter = response.reviewTypeFilters?.firstOrNull() ?: return null
    val count = filter.count ?: 0
    return ProductInfo2(count, productUuid, artistUuid, filter.label, filter.value, notifier, count > 0).apply {
        selected.set(filter.selected == true)
    }
}
