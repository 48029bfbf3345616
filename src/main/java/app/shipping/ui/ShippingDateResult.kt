package app.shipping.ui

import kr.zalnobex.me.idus.api.model.cart.shipping.ProductShippingDepartureDate

/**
 * What the shipping date dialog confirms (ShippingBottomSheetBody's confirm button): every dated
 * product with its desired departure date. ProceedToOrderAction sets these on the cart and merges
 * them into the order's desired ship dates; an empty list leaves the order as it is.
 */
class ShippingDateResult(val departureDates: List<ProductShippingDepartureDate>)
