/*
 * Sealed set of states for the product screen: idle, loading, loaded items, empty, error and
 * cleared. It also covers one-off outcomes such as requiring login, hiding the refresh nudge and
 * opening a product detail by id.
 */
package app.product.state

import app.result5.BaseState
import realtimediscovery.RealTimeDiscoveryItem

sealed class ScreenState : BaseState() {
    object Idle : ScreenState()
    object Loading : ScreenState()
    /**
     * The list is exposed read-only but not copied, so later changes to the passed ArrayList still
     * show through items.
     */
    class Loaded(list: ArrayList<RealTimeDiscoveryItem>) : ScreenState() {
        val items: List<RealTimeDiscoveryItem> = list
    }
    class Error(val message: String?) : ScreenState()
    object Empty : ScreenState()
    object RefreshNudgingHidden : ScreenState()
    object Cleared : ScreenState()
    object RequireLogin : ScreenState()
    class OpenProductDetail(val productId: String) : ScreenState()
}
