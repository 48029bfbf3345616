/*
 * The five kinds of input field used in the address input screen.
 */
package kr.zalnobex.me.idus.v2.presentation.shipping.inputaddress.item.field

enum class InputFieldType {
    ADDRESS, DETAIL_ADDRESS, NAME, PHONE_NUMBER, ALIAS
}
