package coupon4

import api2.CouponApi

/**
 * Holds a CouponApi reference; this class declares no behaviour of its own (ScreenProviderSwitch's default kind).
 */
class CouponStatusHolder(val apis: CouponApi)
