package reviewdetail

import app.result5.BaseState
import app.result5.UiEvent
import app.review.write2.ReviewWriteBaseModel
import android.os.Parcelable

/**
 * Events of the review detail screen. Taps and requests are sent as UI events; what the screen has
 * to show after a request (keyboard, toast, updated review, delete result) is sent as state entities.
 */
sealed class ReviewDetailEvent : UiEvent() {
    /** Sends [comment] as a new comment on the review. */
    class WriteComment(val comment: String) : ReviewDetailEvent()

    /** Closes the screen. */
    object Close : ReviewDetailEvent()

    /** Opens the reviewed product. */
    class ProductClick(val productUuid: String) : ReviewDetailEvent()

    /** Opens a related product. */
    class RelatedProductClick(val productUuid: String) : ReviewDetailEvent()

    /** Opens the review editor for [baseModel]. */
    class EditReview(val baseModel: ReviewWriteBaseModel) : ReviewDetailEvent()

    /** Asks to delete the review. */
    object DeleteReview : ReviewDetailEvent()

    /** Expands or collapses the review text. */
    class ExpandContent(val isExpanded: Boolean) : ReviewDetailEvent()

    /** A comment request started. */
    object ShowLoading : ReviewDetailEvent()

    /** Writing a comment needs a logged-in user. */
    object LoginRequired : ReviewDetailEvent()

    /** Shows [message] to the user. */
    class ShowMessage(val message: String?) : ReviewDetailEvent()

    /** Hides the soft keyboard of the comment input; added as a state entity. */
    object HideKeyboard : BaseState()

    /** Clears the comment input; added as a state entity. */
    object ClearComment : BaseState()

    /** Opens the log-in screen; added as a state entity. */
    object NavigateToLogin : BaseState()

    /** Shows [message] as a toast; added as a state entity. */
    class ShowToast(val message: String?) : BaseState()

    /** Replaces the shown review with [review] (the screen's parcelable review data); added as a state entity. */
    class UpdateReview(val review: Parcelable?) : BaseState()

    /** Result of deleting the review; added as a state entity. */
    sealed class Delete : BaseState() {
        object Success : Delete()
        object Failure : Delete()
    }
}
