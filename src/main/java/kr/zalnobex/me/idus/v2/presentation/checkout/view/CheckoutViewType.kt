package kr.zalnobex.me.idus.v2.presentation.checkout.view

/** View types for each checkout list item */
enum class CheckoutViewType {
    /**
     * Each constant identifies one kind of row in the checkout list.
     */
    USER_INFO,
    DELIVERY_INFO,
    ORDER_INFO,
    ORDER_ARTIST,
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
