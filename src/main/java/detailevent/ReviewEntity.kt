package detailevent

import logevent.LogEvent

/** Events of the review section of the product detail. */
sealed class ReviewEntity : app.result5.UiEvent(), LogEvent {

    class WriteReviewClick : ReviewEntity()

    class PhotoReviewMoreClick : ReviewEntity()

    class ReviewMoreClick : ReviewEntity()
}
