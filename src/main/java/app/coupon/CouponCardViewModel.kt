package app.coupon

/**
 * The coupon card of a time-deal order (OrderQualaVikDetailItemViewModel.couponCardData), from the order detail's
 * labels: state, use period, product image and name, price and quantity.
 */
data class CouponCardViewModel(
    val statusLabel: String,
    val executeLabel: String,
    val imageUrl: String,
    val productName: String,
    val priceLabel: String,
    val quantityLabel: String
)
