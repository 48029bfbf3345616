/*
 * A survey UI event sent when a ReviewItem is clicked, carrying that item.
 */
package survey.move

import app.review.item.ReviewItem
import base.UiEvent

sealed class SurveyItemAction : UiEvent() {

    class ItemClick(val item: ReviewItem): SurveyItemAction()
}
