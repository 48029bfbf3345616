package photoreview

import viewevent.ViewEvent

/** Clicks on the photo reviews of a product. */
sealed class PhotoReviewEvent : ViewEvent {
    /** The photo of the review [reviewUuid] was clicked. */
    class PhotoClick(val reviewUuid: String) : PhotoReviewEvent()

    /** "More" was clicked; opens the whole photo review list. */
    object MoreClick : PhotoReviewEvent()
}
