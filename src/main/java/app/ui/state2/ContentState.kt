package app.ui.state2

import reviewcomment.ReviewInfo

/**
 * Events of a review card (app.binding2.ProductItemBinding11, ProfileCardBinding), sent through the card's event
 * channel.
 */
sealed class ContentState : app.result5.UiEvent() {

    /** The card's image was clicked; carries the card's [reviewInfo]. */
    class ImageState(val reviewInfo: ReviewInfo) : ContentState()
}
