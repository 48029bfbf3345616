/*
 * Row kinds for the product grid; the HEADER and EMPTY ordinals go to its decoration.
 */
package kr.zalnobex.me.idus.v2.presentation.artist.product.view

enum class ArtistProductViewType {
    ARTIST_PRODUCT_HEADER,
    ARTIST_PRODUCT_EMPTY,
    ARTIST_PRODUCT
}
