/*
 * Row kinds in the shipping address list: add-address entry or address.
 */
package kr.zalnobex.me.idus.presentation.shipping.addresslist.view

enum class ShippingAddressViewType {
    ADD_ADDRESS,
    ADDRESS
    ;
}
