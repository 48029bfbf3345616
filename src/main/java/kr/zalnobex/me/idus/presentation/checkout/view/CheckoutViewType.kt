/*
 * Names the row kinds a checkout list can show, from user and delivery info through product,
 * discount, payment and notice rows.
 */
package kr.zalnobex.me.idus.presentation.checkout.view

enum class CheckoutViewType {
        USER_INFO,
        DELIVERY_INFO,
        ORDER_INFO,
        ORDER_ARTIST,
        ORDER_SHIP_DATE,
        ORDER_PRODUCT,
        ORDER_PRODUCT_OPTION,
        ORDER_PRODUCT_FEE,
        ORDER_INFO_BOTTOM_PADDING,
        REMOTE_DELIVERY,
        DISCOUNT,
        PAYMENT,
        PRICE_INFO,
        NOTICE
}
