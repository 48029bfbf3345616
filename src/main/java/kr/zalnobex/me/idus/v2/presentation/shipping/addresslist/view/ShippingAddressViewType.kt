/*
 * The two row kinds of the address list; the adapter maps view type integers to them by ordinal,
 * so ADD_ADDRESS is 0 and ADDRESS is 1.
 */
package kr.zalnobex.me.idus.v2.presentation.shipping.addresslist.view

enum class ShippingAddressViewType {
    ADD_ADDRESS, ADDRESS
}
