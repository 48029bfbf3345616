package reviewstate

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

/**
 * The photo review detail sheet's header state (PhotoReviewDetailViewModel.loadingState): [title] is the
 * "photo review (n/total)" text the page callback sets on each page change, and [visible] is the flag the
 * view model flips on each PhotoReviewUpdate.Changed.
 */
class TitleText {
    val title = ObservableField<String>()
    val visible = ObservableBoolean()
}
