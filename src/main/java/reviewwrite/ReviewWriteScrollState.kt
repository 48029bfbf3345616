package reviewwrite

import androidx.databinding.ObservableBoolean

/**
 * Where the review form's scroll view stands, as the screen's scroll listener (app.callback3.CallbackAdapter)
 * keeps it: isPanelPassed once the scroll reaches the rating panel's top, isTitlePassed once it reaches the
 * title's top; the title is only tracked while isTitleEnabled is set. All start false (nothing scrolled yet).
 */
class ReviewWriteScrollState {
    val isPanelPassed = ObservableBoolean(false)
    val isTitleEnabled = ObservableBoolean(false)
    val isTitlePassed = ObservableBoolean(false)
}
