/*
 * Row kinds for the review image list; declaration order fixes each ordinal.
 */
package kr.zalnobex.me.idus.v2.presentation.review.write.view

enum class ReviewImageViewType {
    IMAGE,
    ADD
}
