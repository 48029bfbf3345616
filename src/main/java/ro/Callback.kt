package ro

/** The result callback that [coupon.CouponResponseHandler] implements: Kotlin's one-argument function type. */
typealias Callback<T> = (T) -> Unit
