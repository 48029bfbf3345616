package coupon4

import api2.CouponApi

/**
 * Holds a CouponApi reference; this class declares no behaviour of its own (app.di.StringProviderSwitch default kind).
 */
class CouponListHolder(val apis: CouponApi)
