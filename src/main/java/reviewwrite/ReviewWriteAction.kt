package reviewwrite

import app.result5.UiEvent

/**
 * Actions of the review writing screen: the view model and its items send them through
 * sendAction, and the view model reacts to them in onBeforeEntityUpdated.
 */
sealed class ReviewWriteAction : UiEvent() {
    /** The review form data has been loaded. */
    object PrepareLoaded : ReviewWriteAction()

    /** The form has been filled from the loaded data. */
    object Initialized : ReviewWriteAction()

    /** The review was registered. */
    object ReviewSubmitted : ReviewWriteAction()

    /** The review text changed. */
    object ContentChanged : ReviewWriteAction()

    /** An image was added or removed. */
    object ImageChanged : ReviewWriteAction()

    /** The star rating changed. */
    object RatingChanged : ReviewWriteAction()

    /** Registering needs a rating first. */
    object RatingRequired : ReviewWriteAction()

    /** The review text is not valid for registering. */
    object InvalidContent : ReviewWriteAction()
}
