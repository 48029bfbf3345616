/*
 * The five input fields of the shipping address form.
 */
package kr.zalnobex.me.idus.presentation.shipping.inputaddress.item.field

enum class InputFieldType {
    ADDRESS,
    DETAIL_ADDRESS,
    NAME,
    PHONE_NUMBER,
    ALIAS
}
