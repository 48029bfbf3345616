/*
 * Holds a category view model together with its own ListState, created per instance.
 */
package app.category.model

import base.BaseViewModel
import app.recent.factory.ListState

class CategoryState(
    val category: BaseViewModel
) {
    val notifier = ListState(2)
}
