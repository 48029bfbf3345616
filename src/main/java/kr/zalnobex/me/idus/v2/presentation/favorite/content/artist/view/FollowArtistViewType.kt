/*
 * Enumerates four view types for the follow-artist screen, carrying no data.
 */
package kr.zalnobex.me.idus.v2.presentation.favorite.content.artist.view

enum class FollowArtistViewType {
    FOLLOW_ARTIST,
    FOLLOW_EMPTY,
    FOLLOW_RECOMMEND_HEADER,
    FOLLOW_RECOMMEND
}
