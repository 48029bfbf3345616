/*
 * An immutable title and description pair with data-class equality and copy.
 */
package gift.received.detail

data class ShippingInfoViewModel(val title: String, val description: String)
