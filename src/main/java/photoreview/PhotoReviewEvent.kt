package photoreview

import logevent.LogEvent
import reviewevent.ReviewListEvent
import viewevent.ViewEvent

/** Clicks on the photo reviews of a product. */
sealed class PhotoReviewEvent : ViewEvent {
    /** The photo of the review [reviewUuid] was clicked. */
    class PhotoClick(val reviewUuid: String) : PhotoReviewEvent()

    /** "More" was clicked; opens the whole photo review list. */
    object MoreClick : PhotoReviewEvent()

    /** A review of the review list's photo review row was tapped (logged by the v2 review list log service). */
    class PhotoReviewClick(val reviewItem: ReviewListEvent.ReviewLogItem) : PhotoReviewEvent(), LogEvent

    /** "See all" of the review list's photo review row was tapped (logged). */
    object SeeAllClick : PhotoReviewEvent(), LogEvent
}
