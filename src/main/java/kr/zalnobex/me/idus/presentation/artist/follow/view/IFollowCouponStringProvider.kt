package kr.zalnobex.me.idus.presentation.artist.follow.view

/** This package's name for [kr.zalnobex.me.idus.v2.presentation.artist.follow.view.IFollowCouponStringProvider], the class that the build uses. */
typealias IFollowCouponStringProvider = kr.zalnobex.me.idus.v2.presentation.artist.follow.view.IFollowCouponStringProvider
