package reviewsort

import app.result5.UiEvent
import app.ui.sort.SortOption

/** Events of sorting the reviews. */
sealed class ReviewSortEvent : UiEvent() {
    /** Opens the sort sheet with the [sortItems] to pick from. */
    class SortItems(val sortItems: List<SortOption>) : ReviewSortEvent()
}
