/*
 * Two view types: PREVIEW_REVIEW_ITEM is ordinal 0, PREVIEW_REVIEW_ITEM_MORE ordinal 1.
 */
package kr.zalnobex.me.idus.v2.presentation.product.detail.adapter

enum class PreviewReviewViewType {
    PREVIEW_REVIEW_ITEM,
    PREVIEW_REVIEW_ITEM_MORE
}
