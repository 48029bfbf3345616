package shoptemplate

import app.result5.UiEvent

/** What the category shop view model (app.categoryshop.CategoryShopViewModel) tells its screen. */
sealed class CategoryShopEvent : UiEvent() {

    /** The rows changed; [items] is the whole list of rows to show. */
    class UpdateList(val items: List<Any>) : CategoryShopEvent()
}
