package kr.zalnobex.me.idus.presentation.search.result.item.viewitem.artist.item

/**
 * Two display orientations for an ad artist item; the enum only lists them and carries no layout
 * data.
 */
enum class AdArtistViewType {
    Horizontal,
    Vertical
}
