/*
 * Names two kinds of comment entry: a top-level comment and a reply.
 */
package kr.zalnobex.me.idus.v2.presentation.artist.profile.view

internal enum class ArtistCommentViewType {
    ARTIST_COMMENT,
    ARTIST_COMMENT_REPLY
}
