package kr.zalnobex.me.idus.api.model.coupon

/** This package's name for [kr.zalnobex.me.idus.v2.api.model.coupon.CouponLinkType], the class that the build uses. */
typealias CouponLinkType = kr.zalnobex.me.idus.v2.api.model.coupon.CouponLinkType
