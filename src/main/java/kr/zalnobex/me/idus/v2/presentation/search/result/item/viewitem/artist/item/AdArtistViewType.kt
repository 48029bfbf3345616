/*
 * Lists the two layouts, horizontal and vertical, that an ad artist item can take.
 */
package kr.zalnobex.me.idus.v2.presentation.search.result.item.viewitem.artist.item

enum class AdArtistViewType {
    Horizontal, Vertical
}
