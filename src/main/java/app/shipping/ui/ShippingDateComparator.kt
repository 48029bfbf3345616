package app.shipping.ui

import cart.item.CartItemViewModel

import java.util.Comparator
import app.collect.AppUtils

class ShippingDateComparator<T> : Comparator<T> {
    // Compares the second item against the first, so later dates come first
    override fun compare(o1: T, o2: T): Int {
        // Swapped on purpose: o2 is formatted first so the comparison runs in reverse order.
        val first = AppUtils.formatDate((o2 as CartItemViewModel).shippingDateItem?.shippingDateCalendarDialogViewModel?.dateRange?.selectedDate)
        val second = AppUtils.formatDate((o1 as CartItemViewModel).shippingDateItem?.shippingDateCalendarDialogViewModel?.dateRange?.selectedDate)
        return compareValues(first, second)
    }
}
