package app.category.model

import app.dispatch.ActionDispatcher
import app.recent.factory.ListState

class CategoryState(
    val category: ActionDispatcher
) {
    /**
     * Constructed with 2.
     */
    val notifier = ListState(2)
}
