/*
 * Declares REVIEW as the only view type for rows in the review list.
 */
package kr.zalnobex.me.idus.presentation.review.list.view

enum class ReviewListViewType {
    REVIEW
}
