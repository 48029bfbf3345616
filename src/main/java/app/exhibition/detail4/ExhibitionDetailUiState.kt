package app.exhibition.detail4

import androidx.databinding.ObservableBoolean

/**
 * The exhibition detail's list flags: products shown as images only ([isImageView], the "IMAGE" sort),
 * the quick filter row shown ([showFilter]), the keyword menu open ([isVisible]) and the list scrolled past
 * half a screen ([isScrolledUp]). All start false.
 */
class ExhibitionDetailUiState {
    val isImageView = ObservableBoolean(false)
    val showFilter = ObservableBoolean(false)
    val isVisible = ObservableBoolean(false)
    val isScrolledUp = ObservableBoolean(false)
}
