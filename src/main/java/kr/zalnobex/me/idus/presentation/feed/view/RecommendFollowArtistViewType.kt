/*
 * The only row kind for recommended-artist-to-follow lists.
 */
package kr.zalnobex.me.idus.presentation.feed.view

enum class RecommendFollowArtistViewType {
    RECOMMEND_FOLLOW_ARTIST_ITEM
}
