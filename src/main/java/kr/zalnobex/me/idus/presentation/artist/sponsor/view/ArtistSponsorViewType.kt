/*
 * Names the only row kind of the artist sponsor list.
 */
package kr.zalnobex.me.idus.presentation.artist.sponsor.view

internal enum class ArtistSponsorViewType {
    ARTIST_SPONSOR
}
