/*
 * Enumerates the six row kinds of the artist product list.
 */
package kr.zalnobex.me.idus.presentation.artist.product.view

internal enum class ArtistProductViewType {
    ARTIST_PRODUCT_HEADER,
    ARTIST_PRODUCT_EMPTY,
    ARTIST_BUNDLE_DISCOUNT,
    ARTIST_VIDEO,
    ARTIST_DUMMY_PRODUCT,
    ARTIST_PRODUCT
}
