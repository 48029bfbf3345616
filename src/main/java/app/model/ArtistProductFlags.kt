package app.model

/**
 * One product image of a bundle discount row in an artist's product list, from the bundle
 * response's product (uuid, image and price as the server sends them).
 */
class ArtistProductFlags(val productUuid: String, val imageUrl: String, val price: String)
