package shoptemplate

import app.result5.UiEvent
import category.CategoryItem

/**
 * What the rows of the category shop screen ask its view model (app.categoryshop.CategoryShopViewModel)
 * to do.
 */
sealed class CategoryShopAction : UiEvent() {

    /** A category tab was chosen; its recommended products are loaded. */
    class SelectCategory(val category: CategoryItem) : CategoryShopAction()

    /** The screen's message is to be shown. */
    object ShowMessage : CategoryShopAction()

    /** The recommended products of the selected category are loaded again. */
    object Refresh : CategoryShopAction()
}
