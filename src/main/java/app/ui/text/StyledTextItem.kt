/*
 * Row data for a review-write list, with selected starting false and enabled starting true as
 * observable flags for data binding.
 */
package app.ui.text

import android.text.SpannableStringBuilder
import androidx.databinding.ObservableBoolean
import reviewwrite.ReviewWriteViewModel

class StyledTextItem(
    val title: String?,
    val subtitle: String?,
    val styledText: SpannableStringBuilder?,
    val action: ReviewWriteViewModel?
) {

    val selected = ObservableBoolean(false)

    val enabled = ObservableBoolean(true)

}
