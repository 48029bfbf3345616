package commentevent

import app.result5.UiEvent
import logevent.LogEvent

/**
 * Taps on the rows of the comment bottom sheet, posted to its view model and logged by
 * CommentBottomSheetLogService.
 */
sealed class CommentEntity : UiEvent(), LogEvent {
    /** The comment writer's (artist's) name or image was tapped: open the artist home of [artistUuid]. */
    class ArtistHomeClick(val artistUuid: String?) : CommentEntity()
}
