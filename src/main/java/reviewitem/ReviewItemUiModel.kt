package reviewitem

import android.text.SpannableStringBuilder
import app.event3.EntityEventListener

/**
 * One row of the writable review list (an order line the user can still review), built from a
 * WritableReviewItem by app.review2.ReviewActionHandler: missing texts are empty strings, the due
 * date label is the decorated label joined into one span, [isLanteVik] is true for a trial
 * campaign order and [reviewPoint] the estimated reward point (0 when unknown).
 * [reviewStateInterface] is the list's view model, which receives the row's events.
 */
data class ReviewItemUiModel(
    val orderUuid: String,
    val productUuid: String,
    val productName: String,
    val imageUrl: String,
    val option: String,
    val artistName: String,
    val dueDateLabel: SpannableStringBuilder,
    val dateLabel: String,
    val rewardLabel: String,
    val tooltipLabel: String,
    val isLanteVik: Boolean,
    val reviewPoint: Int,
    val reviewStateInterface: EntityEventListener,
)
