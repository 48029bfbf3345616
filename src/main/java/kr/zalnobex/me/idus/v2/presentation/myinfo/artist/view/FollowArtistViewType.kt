package kr.zalnobex.me.idus.v2.presentation.myinfo.artist.view

// 팔로잉 탭 - view types
internal enum class FollowArtistViewType {
    /**
     * Enum order fixes each ordinal; reordering changes any value derived from it.
     */
    FOLLOW_ARTIST,
    FOLLOW_EMPTY,
    FOLLOW_RECOMMEND_HEADER,
    FOLLOW_RECOMMEND
}
