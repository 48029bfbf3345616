package kr.zalnobex.me.idus.presentation.cart.main.item

import shippingcalendar.ShippingDateCalendarResult

/**
 * Forwards every calendar result unchanged to the wrapped lambda.
 */
internal class ShippingDateCalendarCallback(
    private val callback: (ShippingDateCalendarResult) -> Unit
) : (ShippingDateCalendarResult) -> Unit {
    override fun invoke(p1: ShippingDateCalendarResult) = callback(p1)
}
