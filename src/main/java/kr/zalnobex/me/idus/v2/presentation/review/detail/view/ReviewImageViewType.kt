/*
 * A single view-type constant, REVIEW_IMAGE, with nothing else.
 */
package kr.zalnobex.me.idus.v2.presentation.review.detail.view

internal enum class ReviewImageViewType {
    REVIEW_IMAGE
}
