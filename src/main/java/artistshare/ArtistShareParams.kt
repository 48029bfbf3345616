package artistshare

/**
 * What an artist share needs besides the artist's products: the artist's uuid, main image and main title. The artist
 * share result (app.cart.usecase.ResponseCallback kind 11) builds ShareArtistInfo from it, the main image serving as both
 * the artist image and the profile image.
 */
class ArtistShareParams(
    val artistUuid: String,
    val mainImage: String,
    val mainTitle: String
)
