package header

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

/** The writable review list's promotion header: shown with its [title] and [subtitle] while a promotion runs. */
class WritableReviewHeaderState {
    val promotionVisible = ObservableBoolean(false)
    val title = ObservableField<CharSequence?>()
    val subtitle = ObservableField<CharSequence?>()
}
