/*
 * Defines the state that carries temporary order data, held as one string.
 */
package app.analytics.model

import app.result5.BaseState

sealed class OrderTempBase : BaseState() {
    data class OrderTempData(val orderData: String) : OrderTempBase()
}
