/*
 * Lists the sponsor screen's view types; it has one value.
 */
package kr.zalnobex.me.idus.v2.presentation.artist.sponsor.view

enum class ArtistSponsorViewType {
    ARTIST_SPONSOR
}
