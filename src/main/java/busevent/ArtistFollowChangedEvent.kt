package busevent

/** Bus event sent after the follow state of the artist [artistUuid] changed to [isFollow]. */
data class ArtistFollowChangedEvent(val artistUuid: String, val isFollow: Boolean)
