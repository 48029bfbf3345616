package kr.zalnobex.me.idus.presentation.cart.main.item

import shippingcalendar.ShippingDateCalendarResult

/**
 * Wraps a plain lambda so it can be passed as a function-typed object; it only forwards the
 * result.
 */
internal class LegacyShippingDateCalendarCallback(
    private val callback: (ShippingDateCalendarResult) -> Unit
) : (ShippingDateCalendarResult) -> Unit {
    override fun invoke(p1: ShippingDateCalendarResult) = callback(p1)
}
