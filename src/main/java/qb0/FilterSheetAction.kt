package qb0

import app.result5.BaseState

/**
 * Actions of a product list's filter sheet that the list screen handles
 * (CategoryProductListActivity.Handler): Apply rebuilds the list's query from the shared filter
 * selection and reloads the list from the start.
 */
sealed class FilterSheetAction : BaseState() {

    /** The filter selection was confirmed. */
    class Apply : FilterSheetAction()
}
