/*
 * Sealed list-screen states: singleton loading and empty states, plus summary, product and order
 * states. The summary and order lists may be null. ProductState2 takes an ArrayList and exposes it
 * as a read-only List.
 */
package app.state.list

import app.gift.item.ObservableItem
import app.option.OptionItem2
import product.ProductItem
import uistate.BaseState

sealed class ListState : BaseState() {
    object LoadingState : ListState()
    class SummaryState(val items : List<ObservableItem>?) : ListState()
    class ProductState2(items : ArrayList<ProductItem>) : ListState() {
        val items : List<ProductItem> = items
    }
    class OrderState2(val items : List<OptionItem2>?) : ListState()
    object EmptyState : ListState()
}
