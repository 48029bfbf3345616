package exhibition.detail.keyword

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import app.event3.BaseEventViewModel

/**
 * The keyword row of the exhibition detail: the keywords shown as chips, whether the row is
 * expanded, and whether the footer shows because more keywords lie off screen. The expand toggle
 * reports to [eventNotifier].
 */
class KeywordItemViewModel(
    @JvmField val keywords: List<Any>,
    @JvmField val eventNotifier: BaseEventViewModel
) {
    @JvmField
    val expanded = ObservableBoolean(false)

    /** Set by the row's layout manager once layout completes. */
    @JvmField
    val footerVisible = ObservableBoolean(false)

    @JvmField
    val itemCount = ObservableInt(keywords.size)
}
