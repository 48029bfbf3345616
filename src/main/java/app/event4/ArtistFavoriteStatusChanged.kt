/*
 * Pairs an artist UUID with whether that artist is now followed.
 */
package app.event4

data class ArtistFavoriteStatusChanged(
    val uuid: String,
    val isFollow: Boolean
)
