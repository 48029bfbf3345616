/*
 * UI events of the order review screen: a chosen review, a review's summarized fields, and an
 * order whose selection changed, keyed by its uuid.
 */
package orderreview.model

import base.UiEvent
import app.review.model.ReviewModel

sealed class OrderReviewEvent : UiEvent() {
    class ReviewSelected(val review : ReviewModel) : OrderReviewEvent()
    /**
     * Title, body and photos may be null, while rating is a plain Int.
     */
    class ReviewSummary(
        val reviewId: Long,
        val title : String?,
        val body : String?,
        val isEdited : Boolean,
        val rating : Int,
        val photos : ArrayList<String>?
    ) : OrderReviewEvent()
    class OrderSelected(val orderUuid: String,val isSelected : Boolean) : OrderReviewEvent()

}
