/*
 * Keeps one CouponApi instance in a public property for callers to reach.
 */
package app.coupon9

import api2.CouponApi

class CouponApiHolder(
    val couponApis: CouponApi,
)
