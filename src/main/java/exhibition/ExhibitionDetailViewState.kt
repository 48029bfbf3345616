package exhibition

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

/**
 * The exhibition detail screen's view flags, as the generated app.binding2.ExhibitionDetailBinding2 reads them
 * (filterVisible, title, composeVisible, keywordMenuVisible) and the v1 ExhibitionDetailActivity sets and reads them
 * (hasFilter for the compose content, showBackToTop / showKeywordBar while scrolling past the keyword row,
 * canLoadMore while more pages can load). All start false / empty.
 */
class ExhibitionDetailViewState {
    @JvmField val filterVisible = ObservableBoolean(false)
    @JvmField val title = ObservableField<String>()
    @JvmField val composeVisible = ObservableBoolean(false)
    @JvmField val keywordMenuVisible = ObservableBoolean(false)
    @JvmField val hasFilter = ObservableBoolean(false)
    @JvmField val showBackToTop = ObservableBoolean(false)
    @JvmField val showKeywordBar = ObservableBoolean(false)
    @JvmField val canLoadMore = ObservableBoolean(false)
}
