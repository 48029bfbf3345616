/*
 * Callback that reads the item at a numeric position and returns null.
 */
package app.shipping.ui

import functions.Callback

class ShippingDepartureItemsInvoker(
    val items: List<ShippingDepartureProduct>,
) : Callback {
    override fun invoke(value: Any?): Any? {
        val position = (value as Number).toInt()
        // An out-of-range position throws, and a non-Number value fails the cast.
        items[position]
        return null
    }
}
