package displaycategory

import logevent.LogEvent

/**
 * Log events of the display category list.
 */
sealed class CategoryEvent : LogEvent {

    /** A display category was tapped. */
    class CategoryClick(val categoryId: String, val categoryName: String) : CategoryEvent()

    /** A category shop entry inside the category list was tapped. */
    class CategoryShopClick(val shopId: String, val shopName: String) : CategoryEvent()
}
