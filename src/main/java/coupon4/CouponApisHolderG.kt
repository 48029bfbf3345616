/*
 * Wraps one CouponApi instance and exposes it as the read-only property apis.
 */
package coupon4

import api2.CouponApi

class CouponApisHolderG (val apis: CouponApi)
