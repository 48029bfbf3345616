/*
 * Events that review rows send out to open a product or a review.
 */
package kr.zalnobex.me.idus.presentation.artist.reivew.item

import w30.UiEvent

sealed class ReviewAction : UiEvent() {

    class OpenProduct(val title: String) : ReviewAction()

    class OpenReview(val item: ReviewViewModel) : ReviewAction()

}
