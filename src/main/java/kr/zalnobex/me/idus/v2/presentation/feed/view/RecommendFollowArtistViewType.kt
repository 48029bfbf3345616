/*
 * The single row kind used in the recommended-follow-artist list.
 */
package kr.zalnobex.me.idus.v2.presentation.feed.view

enum class RecommendFollowArtistViewType {
    RECOMMEND_FOLLOW_ARTIST_ITEM
}
