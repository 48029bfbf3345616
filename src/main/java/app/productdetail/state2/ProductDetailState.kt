package app.productdetail.state2

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import kr.zalnobex.me.idus.common.enums.NetworkStatus

/**
 * Observable fields for data binding. networkStatus starts at LOADING, every flag starts false and
 * count starts at 0.
 */
class ProductDetailState {
    val title = ObservableField("")
    val networkStatus = ObservableField(NetworkStatus.LOADING)
    val count = ObservableInt()
    val isEmpty = ObservableBoolean(false)
    val isError = ObservableBoolean(false)
    val isRefreshing = ObservableBoolean(false)
    val isVisible = ObservableBoolean(false)
    val isSelected = ObservableBoolean(false)
    val isExpanded = ObservableBoolean(false)
    val isEnabled = ObservableBoolean(false)
    val isFavorite = ObservableBoolean(false)
    val isLiked = ObservableBoolean(false)
    val isChecked = ObservableBoolean(false)

    /** Whether the scroll-to-top button shows (set by the category list screen while scrolling). */
    val isScrollTopVisible = ObservableBoolean(false)

    /** Whether a next page is being loaded (set by the category list screen before it requests one). */
    val isLoadingMore = ObservableBoolean(false)

    /** Whether the category sheet is shown (set by the category list screen when it shows or hides it). */
    val isSheetVisible = ObservableBoolean(false)
}
