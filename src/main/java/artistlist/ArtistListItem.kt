package artistlist

/** Base of the rows of an artist page list. */
abstract class ArtistListItem
