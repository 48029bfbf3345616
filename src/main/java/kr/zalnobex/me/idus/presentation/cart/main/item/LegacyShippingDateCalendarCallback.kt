/*
 * Wraps a shipping-date confirmation function in a named callable class.
 */
package kr.zalnobex.me.idus.presentation.cart.main.item

import app.shipping.date2.ShippingDateConfirmResult

internal class LegacyShippingDateCalendarCallback(
    private val callback: (ShippingDateConfirmResult) -> Unit
) : (ShippingDateConfirmResult) -> Unit {
    /**
     * Forwards each result to the wrapped function unchanged.
     */
    override fun invoke(p1: ShippingDateConfirmResult) = callback(p1)
}
