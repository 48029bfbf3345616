package giftevent

import app.result5.UiEvent

/**
 * Clicks of the gift occasion page that app.factory2.CalleRelTracker logs besides the product card's own events
 * (occasionevent.OccasionEvent: DetailClick, FavoriteClick); each carries the fields the tracker reads.
 */
sealed class ProductItem : UiEvent() {
    /** A gift target chip tapped; the tracker logs "on" when isChecked is false and "off" when it is true. */
    class ToggleCheck(val targetId: String, val isChecked: Boolean) : ProductItem()

    /** A theme's "see all" (at the bottom, or by scrolling to the end of the row). */
    class ProductItemAction(val scrollEnd: Boolean, val themeId: String?, val keyword: String?, val position: Int) : ProductItem()

    /** The link to the gift shop. */
    object ZalnoTraClick : ProductItem()
}
