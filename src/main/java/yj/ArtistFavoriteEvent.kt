package yj

/** Posted on the event bus when the follow (favourite) state of an artist changes. */
data class ArtistFavoriteEvent(val artistId: String, val isFavorite: Boolean)
