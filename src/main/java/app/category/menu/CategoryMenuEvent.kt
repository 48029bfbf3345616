package app.category.menu

import app.result5.UiEvent

/** Clicks on the category menu of the category home. */
sealed class CategoryMenuEvent : UiEvent() {
    /** The category [id] that has its own shop was clicked; opens the shop. */
    class MessageResult(val id: Long) : CategoryMenuEvent()

    /** The category [id] was clicked; opens its product list. */
    class ValueResult(val id: Long) : CategoryMenuEvent()
}
