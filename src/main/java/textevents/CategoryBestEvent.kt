package textevents

import app.result5.UiEvent

/**
 * Events of a category best list (read by StoreViewModel; ProductInfoBinding posts Item on a row click).
 */
sealed class CategoryBestEvent : UiEvent() {

    /**
     * The best list of [categoryId] is to be shown; the receiver records in [selectedCategory] the category that was
     * selected before it (null until then).
     */
    class Loaded(val categoryId: String) : CategoryBestEvent() {
        var selectedCategory: String? = null
    }

    /** The ranked row at [position] ([title], [itemId]) of the category [categoryName] was clicked. */
    class Item(
        val categoryName: String?,
        val position: Int,
        val title: String?,
        val itemId: String?
    ) : CategoryBestEvent()
}
