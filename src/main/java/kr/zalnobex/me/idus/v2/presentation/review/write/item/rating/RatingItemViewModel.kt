/*
 * Backs the review rating widget: each rating change updates the observable rating, rewrites the
 * rating text from descriptions and sends RatingChanged through the shared view model.
 */
package kr.zalnobex.me.idus.v2.presentation.review.write.item.rating

import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import base.BaseViewModel
import reviewwrite.ReviewWriteAction

class RatingItemViewModel(val eventNotifier: BaseViewModel) {

    var descriptions: List<String> = emptyList()

    val rating = ObservableFloat(0f)
    val ratingText = ObservableField("")

    val onRatingChanged: (Float) -> Unit = { floatValue ->
        if (floatValue != rating.get()) rating.set(floatValue)
        updateRatingText()

        eventNotifier.sendAction(
            ReviewWriteAction.RatingChanged
        )
    }

    fun updateRatingText() {
        val ratingFloat = rating.get()
        // Half-star steps share a label: 3.5 and 4.0 both pick index 4, and 0 picks 0. A value
        // outside these ranges, such as 1.2, returns early and leaves the text as it was. An index
        // past the end of descriptions sets null.
        val index: Int = when (ratingFloat) {
            0.0f -> 0
            in 0.5f..1.0f -> 1
            in 1.5f..2.0f -> 2
            in 2.5f..3.0f -> 3
            in 3.5f..4.0f -> 4
            in 4.5f..5.0f -> 5
            else -> return
        }
        ratingText.set(descriptions.getOrNull(index))
    }
}
