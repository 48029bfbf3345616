package kr.zalnobex.me.idus.presentation.coupon.main.view

/** This package's name for [kr.zalnobex.me.idus.v2.presentation.coupon.main.view.CouponActivity], the class that the build uses. */
typealias CouponActivity = kr.zalnobex.me.idus.v2.presentation.coupon.main.view.CouponActivity
