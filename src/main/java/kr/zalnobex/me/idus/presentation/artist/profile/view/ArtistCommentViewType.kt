/*
 * Distinguishes a top-level artist comment row from a reply row.
 */
package kr.zalnobex.me.idus.presentation.artist.profile.view

enum class ArtistCommentViewType {
    ARTIST_COMMENT,
    ARTIST_COMMENT_REPLY
}
