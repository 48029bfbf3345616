/*
 * Review display modes. BestReviewComponent lays out STAR vertically and the other modes
 * horizontally.
 */
package kr.jalveren.clazz.online.client.ui.detail.views.item.review

enum class ReviewViewType {

    IMAGE_TEXT,

    TEXT,

    STAR
}
