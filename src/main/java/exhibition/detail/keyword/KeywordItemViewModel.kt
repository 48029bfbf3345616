package exhibition.detail.keyword

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import app.event3.BaseEventViewModel
import keyword.KeywordViewModel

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

    /** The id of the selected keyword (the product list's showroom keyword); null until one is chosen. */
    var selectedKeywordId: Int? = null

    /** Position of the selected chip in [keywords]; -1 when the tapped keyword was not found. */
    var selectedPosition: Int = -1

    fun selectPosition(index: Int) {
        selectedPosition = index
    }

    /** Selects the keyword [id]: its chip shows selected and every other chip not. */
    fun updateSelection(id: Int) {
        selectedKeywordId = id
        keywords.forEach { (it as? KeywordViewModel)?.isSelected?.set(it.id == id) }
    }

    /** The selected keyword's name (what the page logs as its showroom keyword); null while none is selected. */
    val keyword: String?
        get() = keywords.filterIsInstance<KeywordViewModel>().firstOrNull { it.id == selectedKeywordId }?.name

    /** The title row over the products: the selected keyword's name. */
    val title: String?
        get() = keyword
}
