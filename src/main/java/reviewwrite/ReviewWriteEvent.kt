package reviewwrite

import androidx.compose.ui.geometry.Rect
import app.result5.UiEvent
import viewevent.ViewEvent

/** Events of the review writing screen. */
sealed class ReviewWriteEvent : UiEvent(), ViewEvent {
    /** The review was loaded; the form shows it. */
    object Refresh : ReviewWriteEvent()

    /** The attached images changed; [items] replace them. */
    class Items2(val items: List<Any>) : ReviewWriteEvent()

    /** The last image was removed. */
    object Empty : ReviewWriteEvent()

    /** The review is being sent. */
    object Loading : ReviewWriteEvent()

    /** The review was saved; the screen closes. */
    object Done : ReviewWriteEvent()

    /** The review was sent without a rating; asks for one. */
    object Cancelled : ReviewWriteEvent()

    /** Scrolls to the field that has the focus. */
    object Retry : ReviewWriteEvent()

    /** A field needs the user's attention; [exception] is its area, to be scrolled to. */
    class Error(val exception: Rect) : ReviewWriteEvent()

    /** The focused field moved; [cause] is its area, to be scrolled into view. */
    class Failure(val cause: Rect) : ReviewWriteEvent()

    /** Opens the image picker to attach more images. */
    object PickImage : ReviewWriteEvent()

    /** Asks the user to confirm sending the review; [isModify] tells an edit from a new review. */
    class ConfirmSubmit(val isModify: Boolean) : ReviewWriteEvent()
}
