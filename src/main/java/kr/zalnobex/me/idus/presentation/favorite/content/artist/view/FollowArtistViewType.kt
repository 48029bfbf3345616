package kr.zalnobex.me.idus.presentation.favorite.content.artist.view

/** This package's name for [kr.zalnobex.me.idus.v2.presentation.favorite.content.artist.view.FollowArtistViewType], the class that the build uses. */
typealias FollowArtistViewType = kr.zalnobex.me.idus.v2.presentation.favorite.content.artist.view.FollowArtistViewType
