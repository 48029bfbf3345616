/*
 * Lists the view types of the review list, which has only REVIEW.
 */
package kr.zalnobex.me.idus.v2.presentation.review.list.view

enum class ReviewListViewType {

    REVIEW
}
