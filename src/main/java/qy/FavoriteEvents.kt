package qy

/** This package's name for [favorite.FavoriteEvents], the class that the build uses. */
typealias FavoriteEvents = favorite.FavoriteEvents
