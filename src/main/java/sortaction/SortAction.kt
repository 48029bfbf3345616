package sortaction

import app.result5.BaseState

/**
 * Sort actions a product list screen handles (GiftRecommendActivity.handleEvent): Apply rebuilds
 * the list's query from the shared sort and filter selection and reloads from the start.
 */
sealed class SortAction : BaseState() {

    /** The sort selection was confirmed. */
    class Apply : SortAction()
}
