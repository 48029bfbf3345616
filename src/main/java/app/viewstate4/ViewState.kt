package app.viewstate4

import app.result5.BaseState
import homebestitem.HomeBestItem
import app.categoryshop2.CategoryTab

/**
 * Screen state: either categories with their best items, or Empty.
 */
sealed class ViewState : BaseState() {
    class Loaded(
        val categories: List<CategoryTab>,
        val list: List<HomeBestItem>
    ) : ViewState()

    object Empty : ViewState()

    /** A guest tapped a product's favorite: the screen asks for log-in. */
    object Guest : ViewState()
}
