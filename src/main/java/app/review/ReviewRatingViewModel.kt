/*
 * Holds the star rating, title and label text for writing a review. changeListener calls
 * updateRatingText, which picks the label for the current rating from ratingLabels. The labels
 * must be set before a rating change fires the listener, or the text becomes null.
 */
package app.review

import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import kr.zalnobex.me.idus.presentation.review.write.view.ReviewWriteStringProvider
import reviewwrite.ReviewWriteViewModel as ReviewWriteNavigator

class ReviewRatingViewModel(
    val stringProvider: ReviewWriteStringProvider,
    val navigator: ReviewWriteNavigator?
    ) {
    var ratingLabels: List<String> = listOf()

    val rating = ObservableFloat(0f)
    val title = ObservableField<String>("")
    val ratingText = ObservableField<String>("")
    /**
     * The argument is ignored; every call just recomputes ratingText from rating.
     */
    val changeListener: (Any?) -> Any? = { _ ->
        updateRatingText()
    }

    /**
     * Half-star steps map onto six labels: 0 gives index 0, 0.5 or 1 gives 1, and 3.5 or 4 gives
     * 4. A value in none of these ranges, such as 1.2, leaves ratingText unchanged. A missing
     * label sets it to null.
     */
    fun updateRatingText() {
        val rating = rating.get()
        when {
            rating == 0f -> ratingText.set(ratingLabels.getOrNull(0))
            rating in 0.5f..1f -> ratingText.set(ratingLabels.getOrNull(1))
            rating in 1.5f..2f -> ratingText.set(ratingLabels.getOrNull(2))
            rating in 2.5f..3f -> ratingText.set(ratingLabels.getOrNull(3))
            rating in 3.5f..4f -> ratingText.set(ratingLabels.getOrNull(4))
            rating in 4.5f..5f -> ratingText.set(ratingLabels.getOrNull(5))
        }
    }
}
