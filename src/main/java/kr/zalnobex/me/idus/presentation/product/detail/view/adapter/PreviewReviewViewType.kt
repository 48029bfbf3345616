/*
 * Declares two constants, one for a preview review item and one for its "more" entry.
 */
package kr.zalnobex.me.idus.presentation.product.detail.view.adapter

enum class PreviewReviewViewType {
    PREVIEW_REVIEW_ITEM, PREVIEW_REVIEW_ITEM_MORE
}
