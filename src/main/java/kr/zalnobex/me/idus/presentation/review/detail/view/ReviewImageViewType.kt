/*
 * Declares an enum with the single constant REVIEW_IMAGE, so anything keyed on it has one case.
 */
package kr.zalnobex.me.idus.presentation.review.detail.view

enum class ReviewImageViewType {
    REVIEW_IMAGE
}
