package favorite

/** This package's name for [busevent.FavoriteChangedEvent], the class that the build uses. */
typealias FavoriteChangedEvent = busevent.FavoriteChangedEvent
