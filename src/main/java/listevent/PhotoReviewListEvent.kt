package listevent

import app.paging.StringProvider
import logevent.LogEvent

/** Log events of a product's photo review list (v2 PhotoReviewListLogService). */
sealed class PhotoReviewListEvent : LogEvent {
    /** A review tile was tapped: its review uuid and 0-based position are logged. */
    class ItemClick(val item: StringProvider) : PhotoReviewListEvent()
}
