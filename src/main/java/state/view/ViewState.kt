/*
 * Screen states: loading, first page available, network or other failure, and a state that carries
 * items.
 */
package state.view

import app.result5.BaseState

sealed class ViewState : BaseState() {
    object Loading: ViewState()

    /** The first page has arrived. */
    object Available: ViewState()

    sealed class Failure : ViewState() {
        object FailureNetwork: Failure()
        object FailureOther: Failure()
    }

    class ItemsState(list: ArrayList<Any>) : ViewState() {
        /**
         * This is the same list object that was passed in, exposed read-only and not copied.
         */
        val items: List<Any> = list
    }
}
