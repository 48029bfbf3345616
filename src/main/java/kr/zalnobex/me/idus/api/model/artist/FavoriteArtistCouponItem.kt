package kr.zalnobex.me.idus.api.model.artist

/** This package's name for [kr.zalnobex.me.idus.v2.api.model.artist.FavoriteArtistCouponItem], the class that the build uses. */
typealias FavoriteArtistCouponItem = kr.zalnobex.me.idus.v2.api.model.artist.FavoriteArtistCouponItem
