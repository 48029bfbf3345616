package section

import artistprofile.ArtistProfile

/** The artist section of a product detail list: holds the artist's profile block. */
class ArtistSectionItem(val artistProfile: ArtistProfile)
