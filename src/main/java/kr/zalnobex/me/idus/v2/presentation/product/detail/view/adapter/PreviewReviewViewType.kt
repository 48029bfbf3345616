/*
 * Declares two view types: an item at ordinal 0 and its more row at 1.
 */
package kr.zalnobex.me.idus.v2.presentation.product.detail.view.adapter

enum class PreviewReviewViewType {
    PREVIEW_REVIEW_ITEM,
    PREVIEW_REVIEW_ITEM_MORE
}
