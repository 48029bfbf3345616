package app.analytics.model

import w30.BaseState

/**
 * The order payload is kept as a raw string in state, with no parsing here.
 */
sealed class OrderTempBase : BaseState() {
    data class OrderTempData(val orderData: String) : OrderTempBase()
}
